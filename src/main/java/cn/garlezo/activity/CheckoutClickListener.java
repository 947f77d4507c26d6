/*
 * On the cart's checkout click, submits the activity's current product list through OrderSubmitter
 * and routes the reply to a CheckoutCallback tied to this listener.
 */
package cn.garlezo.activity;

import android.view.View;

import cn.garlezo.util.OrderSubmitter;

class CheckoutClickListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    CheckoutClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderSubmitter.submitOrder(activity.mActivity, activity.getProductList(), new CheckoutCallback(this));
    }
}
