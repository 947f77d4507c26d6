/*
 * Passes each selection map it receives to ProductListFragment.showTotalPrice, so it can act as
 * the adapter's selection listener that plus and minus clicks report to.
 */
package cn.garlezo.fragment;

import cn.garlezo.entity.obj.ShoppingCartProduct;

import cn.garlezo.util.ValueCallback;

import java.util.HashMap;

class SelectionCallback implements ValueCallback<HashMap<String,ShoppingCartProduct>> {
    final ProductListFragment fragment;

    SelectionCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HashMap<String, ShoppingCartProduct> map) {
        fragment.showTotalPrice(map);
    }
}
