/*
 * Receives the payment result of a cart checkout, reaching the activity through CheckoutCallback
 * and its CheckoutClickListener. Both outcomes toast the payment message. Success also opens
 * OrderDetailActivity, passing only the orderId of the OrderResBody kept from before payment as
 * EXTRA_ORDER_ID.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.garlezo.entity.resbody.OrderResBody;
import cn.garlezo.pay.PayResult;
import cn.garlezo.pay.PayResultListener;

class PayCallback implements PayResultListener {
    final CheckoutCallback checkoutCallback;
    final OrderResBody body;

    PayCallback(CheckoutCallback checkoutCallback, OrderResBody body) {
        this.checkoutCallback = checkoutCallback;
        this.body = body;
    }

    @Override
    public void onSuccess(PayResult result) {
        Toast.makeText(checkoutCallback.holder.activity.mActivity, result.message, Toast.LENGTH_SHORT).show();
        Intent orderDetailIntent = new Intent(checkoutCallback.holder.activity.mActivity, OrderDetailActivity.class);
        orderDetailIntent.putExtra(OrderDetailActivity.EXTRA_ORDER_ID, body.orderId);
        checkoutCallback.holder.activity.startActivity(orderDetailIntent);
    }

    @Override
    public void onFailure(PayResult result) {
        Toast.makeText(checkoutCallback.holder.activity.mActivity, result.message, Toast.LENGTH_SHORT).show();
    }
}
