/*
 * Paging hook for the order list: the base scroll listener watches the given layout manager, and
 * its load-more call asks the activity for orders with direction 1.
 */
package cn.garlezo.activity;

import android.support.v7.widget.LinearLayoutManager;

import cn.garlezo.view.LoadMoreScrollListener;

class OrderListLoadMoreListener extends LoadMoreScrollListener {

    final OrderListActivity activity;

    OrderListLoadMoreListener(OrderListActivity activity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadOrders(1);
    }
}
