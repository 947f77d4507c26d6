/*
 * Receives the cart's products keyed by a String and passes the whole map to
 * ShoppingCartActivity.updateTotalPrice, so the shown total is recomputed from it.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.obj.ShoppingCartProduct;
import cn.garlezo.util.ValueCallback;

import java.util.HashMap;

class ShoppingCartCallback implements ValueCallback<HashMap<String, ShoppingCartProduct>> {
    final ShoppingCartActivity activity;

    ShoppingCartCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(HashMap<String, ShoppingCartProduct> result) {
        activity.updateTotalPrice(result);
    }
}
