/*
 * Shows one store's detail screen. A caller passes a Serializable StoreInfo made by getBundle, and
 * onCreate reads it back under the same key. The store's picture and name are bound to the header,
 * then a tab strip is set up over a pager. Each tab gets a custom view from the pager adapter, and
 * the first tab's view is marked selected by hand.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.entity.obj.StoreInfo;

import com.squareup.picasso.Picasso;

public class StoreDetailActivity extends BaseActivity {

    public static final String EXTRA_STORE_INFO = "storeInfo";
    private StoreInfo storeInfo = null;
    private StoreDetailPagerAdapter pagerAdapter;

    private void readStoreInfo() {
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with this key, since bindStoreInfo reads storeInfo's fields
        // right after.
        this.storeInfo = (StoreInfo) bundle.getSerializable(EXTRA_STORE_INFO);
    }

    private void bindStoreInfo() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_store_detail_pic);
        TextView textView = (TextView) findViewById(R.id.tv_store_detail_title);
        // A null or empty pic skips Picasso and leaves the image view as the layout defines it;
        // otherwise the placeholder shows until loading ends.
        if (!TextUtils.isEmpty(storeInfo.pic)) {
            Picasso.with(mActivity)
                    .load(storeInfo.pic).
                    placeholder(R.mipmap.bg_picture_add)
                    .into(imageView);
        }
        textView.setText(storeInfo.name);
    }

    private void initTabs() {
        bindStoreInfo();
        pagerAdapter = new StoreDetailPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_store);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_store);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new StoreDetailTabListener(this, viewPager));
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            // Custom views can be set only after setupWithViewPager has created one tab per pager
            // page, so index i matches page i.
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
        // Gives the first tab its selected look at start, which needs at least one tab.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    public static Bundle getBundle(StoreInfo storeInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_STORE_INFO, storeInfo);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_detail_activity);
        readStoreInfo();
        initTabs();
    }
}
