/*
 * Loads one order's detail into its screen. On success, the JSON result is parsed into an
 * OrderListInfo, stored on the activity, and its goods list goes to the adapter. On failure, a
 * fixed short toast is shown instead of the error's message.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.entity.resbody.OrderListInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

import com.google.gson.Gson;

class OrderDetailCallback implements ResponseCallback {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse error) {
        Toast.makeText(activity.mActivity,"服务器异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        // The order must be stored before setData, because OrderGoodsAdapter reads activity.order
        // when it binds each row's count.
        activity.order = new Gson().fromJson(response.getResult(), OrderListInfo.class);
        activity.orderAdapter.setData(activity.order.goodsDetails);
    }

}
