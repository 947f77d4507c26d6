/*
 * Loads the user's bank cards for the withdrawal screen. The parsed list is stored on the
 * activity; when it is non-empty, its first card becomes the selected one and fills the bank name
 * and number views. A failed request shows a retry toast.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class GetCashBankCardListener implements ResponseCallback
{
    final GetCashActivity activity;

    GetCashBankCardListener(GetCashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse response)
    {
        Toast.makeText(this.activity.mActivity, "请求失败，请重试！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ServerResponse response)
    {
        Gson gson = new Gson();
        this.activity.cards = gson.fromJson(response.getResult(), new GetCashBankCardTypeToken(this).getType());
        // A null or empty list keeps the previous selection and the views' current text.
        if(this.activity.cards != null && this.activity.cards.size() > 0)
        {
            this.activity.selectedCard = this.activity.cards.get(0);
            this.activity.bankNameView.setText(this.activity.selectedCard.name);
            this.activity.bankCardNumberView.setText(this.activity.selectedCard.card);
        }
    }
}
