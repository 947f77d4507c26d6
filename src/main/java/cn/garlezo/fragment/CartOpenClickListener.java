/*
 * Opens ShoppingCartActivity from the product list, passing the adapter's selected-products map as
 * the "selectedProducts" extra. It does so only when that map has at least one entry; with nothing
 * selected the click does nothing.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.activity.ShoppingCartActivity;

class CartOpenClickListener implements View.OnClickListener {
    final ProductListFragment fragment;

    CartOpenClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!fragment.adapter.getSelectedProducts().isEmpty()) {
            Intent intent = new Intent(fragment.activity, ShoppingCartActivity.class);
            intent.putExtra("selectedProducts", fragment.adapter.getSelectedProducts());
            fragment.startActivity(intent);
        }
    }
}
