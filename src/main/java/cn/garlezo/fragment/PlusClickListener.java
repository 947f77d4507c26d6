/*
 * Handles the plus button of a product row. It raises the count by one, stores a fresh copy under
 * the product id in the shared selection map and then notifies the selection listener.
 */
package cn.garlezo.fragment;

import android.view.View;

import cn.garlezo.entity.obj.ShoppingCartProduct;

class PlusClickListener implements View.OnClickListener {

    private final ProductSelectViewHolder holder;
    private final ShoppingCartProduct product;

    PlusClickListener(ProductSelectViewHolder holder, ShoppingCartProduct product) {
        this.holder=holder;
        this.product=product;
    }

    @Override
    public void onClick(View v) {
        // Capped at 99: a count of 98 becomes 99, and after that clicks are ignored without
        // calling the listener.
        if (product.count < 99) {
            product.count++;
            holder.countInput.setText(String.valueOf(product.count));
            ShoppingCartProduct newProduct = new ShoppingCartProduct();
            newProduct.productInfo = product.productInfo;
            newProduct.count = product.count;
            holder.selectedProducts.put(product.productInfo.id, newProduct);
            if (null != holder.selectionListener) {
                holder.selectionListener.accept(holder.selectedProducts);
            }
        }
    }
}
