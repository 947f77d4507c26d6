package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

import com.google.gson.Gson;

class GetCashCallback implements ResponseCallback {

    final GetCashActivity activity;

    GetCashCallback(GetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // Shows the server's error message for the long toast duration.
        Toast.makeText(activity.mActivity,error.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        activity.cards = new Gson().fromJson(response.getResult(),new BankCardListTypeToken().getType());
        // The answer is the user's cards. The first card is preselected. A null or empty list
        // leaves the previous selection and views unchanged.
        if (activity.cards != null && activity.cards.size() > 0) {
            activity.selectedCard = activity.cards.get(0);
            activity.bankNameView.setText(activity.selectedCard.name);
            activity.bankCardNumberView.setText(activity.selectedCard.card);
        }
        Toast.makeText(activity.mActivity,"提现成功",Toast.LENGTH_LONG).show();
    }

}
