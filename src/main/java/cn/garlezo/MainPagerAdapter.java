/*
 * Supplies the main screen's four pages and their tab views. getItem builds a fragment for
 * positions 0 to 3 (store top, dynamic list, my store, profile). createTabView inflates a tab
 * whose icon and label belong to the same position. The pager and the tab strip stay in step only
 * while both switches keep the same order.
 */
package cn.garlezo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garlezo.base.BaseFragment;
import cn.garlezo.fragment.DynamicListFragment;
import cn.garlezo.fragment.MyStoreFragment;
import cn.garlezo.fragment.ProfileFragment;
import cn.garlezo.fragment.StoreTopFragment;

public class MainPagerAdapter extends FragmentPagerAdapter{

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm,Context context) {
        super(fm);
        this.activity=activity;
        this.context=context;
    }

    private Context context;

    /**
     * FragmentPagerAdapter calls this only when it has no fragment cached for the position, so
     * each page is normally built once per fragment manager. A position outside 0 to 3 returns
     * null.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment=null;
        switch (position){
            case 0:
                fragment=new StoreTopFragment();
                break;
            case 1:
                fragment=new DynamicListFragment();
                break;
            case 2:
                fragment=new MyStoreFragment();
                break;
            case 3:
                fragment=new ProfileFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the cases handled in getItem and createTabView.
        return 4;
    }

    /**
     * Builds the custom view for one tab. The selector drawables change the icon with the view's
     * selected state, which MainTabListener sets and clears.
     */
    public View createTabView(int position){
        View view=View.inflate(activity,R.layout.layout_main_tab_item,null);
        ImageView imageView= (ImageView) view.findViewById(R.id.iv_main_tab_icon);
        int imgId=0;
        TextView textView= (TextView) view.findViewById(R.id.tv_main_tab_text);
        int textId=0;
        switch (position){
            case 0:
                imgId=R.drawable.selector_home_tab_icon;
                textId=R.string.homepage;
                break;
            case 1:
                imgId=R.drawable.selector_nearby_tab_icon;
                textId=R.string.nearby_post;
                break;
            case 2:
                imgId=R.drawable.selector_shop_tab_icon;
                textId=R.string.my_shop;
                break;
            case 3:
                imgId=R.drawable.selector_wallet_tab_icon;
                textId=R.string.wallet;
                break;
        }
        imageView.setImageResource(imgId);
        textView.setText(textId);
        return view;
    }
}
