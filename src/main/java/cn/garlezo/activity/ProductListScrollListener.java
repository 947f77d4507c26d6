/*
 * Load-more hook for the product list. When the base LoadMoreScrollListener calls onLoadMore, it
 * asks the activity for loadPage(1), while pull-to-refresh passes 0.
 */
package cn.garlezo.activity;

import android.support.v7.widget.LinearLayoutManager;

import cn.garlezo.view.LoadMoreScrollListener;

class ProductListScrollListener extends LoadMoreScrollListener {
    final ProductListActivity activity;

    ProductListScrollListener(ProductListActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadPage(1);
    }
}
