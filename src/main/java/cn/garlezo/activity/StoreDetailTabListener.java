/*
 * Keeps the tab strip and ViewPager in step on the store detail screen. Selecting a tab marks its
 * custom view selected and moves the pager to that tab's page. Unselecting clears the flag. Both
 * handlers need every tab to have a custom view, such as one from getTabView.
 */
package cn.garlezo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class StoreDetailTabListener implements TabLayout.OnTabSelectedListener {
    final StoreDetailActivity activity;
    final ViewPager pager;

    StoreDetailTabListener(StoreDetailActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().setSelected(true);
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().setSelected(false);
        pager.setCurrentItem(tab.getPosition());
    }
}
