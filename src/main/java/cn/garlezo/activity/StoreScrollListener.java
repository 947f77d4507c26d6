/*
 * Load-more hook for the store list. When the base LoadMoreScrollListener calls onLoadMore, it
 * asks StoreActivity for loadPage(1), the same fixed page the product list uses.
 */
package cn.garlezo.activity;

import android.support.v7.widget.LinearLayoutManager;

import cn.garlezo.view.LoadMoreScrollListener;

class StoreScrollListener extends LoadMoreScrollListener{
    final StoreActivity activity;

    StoreScrollListener(StoreActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadPage(1);
    }
}
