/*
 * Handles the server's reply to a cart order submission. A success body is parsed into an
 * OrderResBody, whose orderId, name and total start a PayHelper payment; PayCallback gets the
 * payment outcome along with the parsed order. A failure toasts the server's message.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.entity.resbody.OrderResBody;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.pay.PayHelper;

import com.google.gson.Gson;

class CheckoutCallback implements ResponseCallback {
    final CheckoutClickListener holder;

    CheckoutCallback(CheckoutClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        Toast.makeText(holder.activity.mActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        try {
            Gson gson = new Gson();
            // A null result makes fromJson return null, so reading orderId throws. That exception,
            // or any parse error, lands in the catch and shows a generic server-error toast.
            OrderResBody orderResBody = gson.fromJson(response.getResult(), OrderResBody.class);
            PayHelper payHelper = new PayHelper(holder.activity.mActivity);
            payHelper.pay(orderResBody.orderId, orderResBody.name, orderResBody.total, new PayCallback(this,
                    orderResBody));
        } catch (Exception e){
            Toast.makeText(holder.activity.mActivity, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }
}
