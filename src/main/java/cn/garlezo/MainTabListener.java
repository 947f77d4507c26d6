/*
 * Keeps MainActivity's pager in step with its tab strip. Selecting a tab marks its custom view
 * selected and moves the pager to that position; unselecting clears the mark.
 */
package cn.garlezo;

import android.support.design.widget.TabLayout;

class MainTabListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab needs a custom view, such as one from createTabView.
        tab.getCustomView().setSelected(true);
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
