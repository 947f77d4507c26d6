/*
 * Handles the minus button of a product row. It lowers the row's count by one, shows the new count
 * and keeps the shared selection map in step, dropping the product once its count reaches zero.
 */
package cn.garlezo.fragment;

import android.view.View;

import cn.garlezo.entity.obj.ShoppingCartProduct;

class MinusClickListener implements View.OnClickListener {
    final ProductSelectViewHolder holder;
    final ShoppingCartProduct product;

    MinusClickListener(ProductSelectViewHolder holder, ShoppingCartProduct product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (product.count > 0) {
            product.count--;
            holder.countInput.setText(String.valueOf(product.count));
            // Example: count 1 becomes 0 and the product id leaves the map; count 3 becomes 2, and
            // a fresh copy with count 2 replaces the entry under that id.
            if(product.count == 0){
                holder.selectedProducts.remove(product.productInfo.id);
            }else {
                ShoppingCartProduct newProduct = new ShoppingCartProduct();
                newProduct.productInfo = product.productInfo;
                newProduct.count = product.count;
                holder.selectedProducts.put(product.productInfo.id, newProduct);
            }
        }
        // The listener runs even when the count was already zero and nothing changed.
        if (null != holder.selectionListener) {
            holder.selectionListener.accept(holder.selectedProducts);
        }
    }
}
