/*
 * Pager adapter for the store detail screen with one page, a ProductListFragment. The fragment
 * receives the activity's launch intent extras as its arguments, so it sees the values the
 * activity was started with. getTabView builds a plain TextView tab label from the
 * store_detail_tab string array by position.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.fragment.ProductListFragment;

public class StoreDetailPagerAdapter extends FragmentPagerAdapter {
    final StoreDetailActivity activity;

    public StoreDetailPagerAdapter(StoreDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 returns null; because getCount is 1, the pager only asks for
        // position 0.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ProductListFragment();
                Bundle bundle = activity.getIntent().getExtras();
                fragment.setArguments(bundle);
                break;
            default:
                break;
        }
        return fragment;
    }

    public View getTabView(int position) {
        String[] titles = activity.getResources().getStringArray(R.array.store_detail_tab);
        TextView textView = new TextView(activity.mActivity);
        textView.setText(titles[position]);
        return textView;
    }
}
