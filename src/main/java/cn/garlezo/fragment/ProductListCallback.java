/*
 * Receives the result of the product list request for ProductListFragment. A failure shows the
 * fragment's error state. A success is parsed with Gson into a list of ProductInfo, which is
 * shown, or the empty state is shown when ListUtils reports the list empty.
 */
package cn.garlezo.fragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.garlezo.entity.obj.ProductInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.util.ListUtils;

class ProductListCallback implements ResponseCallback {
    final ProductListFragment fragment;

    ProductListCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorResponse err) {
        fragment.showError();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        // The TypeToken subclass supplies the full generic type, so Gson builds ProductInfo
        // objects rather than untyped maps.
        ArrayList<ProductInfo> result = new Gson().fromJson(response.getResult(), new ProductListTypeToken(this).getType());
        if (ListUtils.isEmpty(result)) {
            fragment.showEmptyState();
        } else {
            fragment.showProducts(result);
        }
    }
}
