/*
 * Receives the payment outcome of a level purchase. On success it toasts, then has YiMiApplication
 * reload the user, with LevelUpRefreshCallback redrawing the list afterwards. On failure it toasts
 * the payment's message.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.YiMiApplication;
import cn.garlezo.pay.PayResult;
import cn.garlezo.pay.PayResultListener;

class LevelUpPayCallback implements PayResultListener {
    final LevelUpCallback callback;

    LevelUpPayCallback(LevelUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(PayResult result) {
        Toast.makeText(callback.activity.mActivity, "支付成功!", Toast.LENGTH_SHORT).show();
        YiMiApplication app = (YiMiApplication) (callback.activity.getApplication());
        app.loadUser(new LevelUpRefreshCallback(this));
    }

    @Override
    public void onFailure(PayResult result) {
        Toast.makeText(callback.activity.mActivity, result.message, Toast.LENGTH_SHORT).show();
    }
}
