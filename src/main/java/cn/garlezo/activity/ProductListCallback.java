/*
 * Handles the product list reply. Either way it first stops the swipe-refresh spinner if it is
 * running. Failure then shows the activity's error state. Success parses the result into an
 * ArrayList of ProductInfo and shows either the empty state or the products.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.obj.ProductInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.util.ListUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

class ProductListCallback implements ResponseCallback {
    final ProductListActivity activity;

    ProductListCallback(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.showError();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }

        Gson gson = new Gson();
        // The TypeToken subclass carries the full generic type, which a plain class literal
        // cannot, so Gson builds ProductInfo elements.
        ArrayList<ProductInfo> productInfos = gson.fromJson(response.getResult(), new ProductListTypeToken(this)
                .getType());

        if (ListUtils.isEmpty(productInfos)) {
            activity.showEmpty();
        } else {
            activity.showProducts(productInfos);
        }
    }
}
