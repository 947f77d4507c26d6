/*
 * Pull-to-refresh handler for the store list. It only stops the spinner on the layout it was given
 * and calls nothing on StoreActivity, so a swipe does not reload.
 */
package cn.garlezo.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class StoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StoreActivity activity;
    final SwipeRefreshLayout layout;

    StoreRefreshListener(StoreActivity activity, SwipeRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        layout.setRefreshing(false);
    }
}
