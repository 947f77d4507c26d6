/*
 * Handles the server's reply to a level purchase. A success body is parsed into an OrderResBody
 * and paid through PayHelper, with the result going to LevelUpPayCallback. A request failure shows
 * a generic server-error toast rather than the server's message.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.entity.resbody.OrderResBody;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.pay.PayHelper;

import com.google.gson.Gson;

class LevelUpCallback implements ResponseCallback {
    final UserLevelUpActivity activity;

    LevelUpCallback(UserLevelUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        Toast.makeText(activity.mActivity, "服务器错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        try {
            Gson gson = new Gson();
            // A null or mismatched result throws here or on the next field read, and the catch
            // turns that into the same server-error toast.
            OrderResBody orderResBody = gson.fromJson(response.getResult(), OrderResBody.class);
            PayHelper payHelper = new PayHelper(activity.mActivity);
            payHelper.pay(orderResBody.orderId, orderResBody.name, orderResBody.total, new LevelUpPayCallback(this));
        } catch (Exception e) {
            Toast.makeText(activity.mActivity, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }
}
