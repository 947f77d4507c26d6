/*
 * Swipe-to-refresh hook for the order list: each pull calls loadOrders with 0, while scrolling for
 * more uses 1.
 */
package cn.garlezo.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrderListActivity activity;

    OrderListRefreshListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadOrders(0);
    }

}
