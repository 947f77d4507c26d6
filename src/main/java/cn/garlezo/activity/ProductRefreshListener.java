/*
 * Pull-to-refresh handler for the product list; each swipe asks ProductListActivity for
 * loadPage(0), while scrolling to the end asks for page 1.
 */
package cn.garlezo.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductListActivity activity;

    ProductRefreshListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(0);
    }
}
