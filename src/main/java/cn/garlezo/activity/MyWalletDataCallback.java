/*
 * Fills the wallet screen from the server's reply. On success, Gson parses the result JSON into a
 * WalletResBody. Its five fields go straight into the activity's five matching text views. On
 * failure, the error's own message is shown as a long toast.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.entity.resbody.WalletResBody;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

import com.google.gson.Gson;

class MyWalletDataCallback implements ResponseCallback {

    final MyWalletActivity activity;

    MyWalletDataCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse error) {
        Toast.makeText(activity.mActivity, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        WalletResBody resBody = new Gson().fromJson(response.getResult(), WalletResBody.class);
        activity.totalAmountView.setText(resBody.total);
        activity.cashAvailableView.setText(resBody.cash);
        activity.btAmountView.setText(resBody.goodsMoney);
        activity.hkAmountView.setText(resBody.allowance);
        activity.riceCoinView.setText(resBody.mi_money);
    }
}
