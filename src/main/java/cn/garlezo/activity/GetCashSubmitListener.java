/*
 * Checks the withdrawal amount before calling askCash. The amount must be a positive multiple of
 * 100 and no more than twice the user's mi_money balance.
 */
package cn.garlezo.activity;

import android.view.View;
import android.widget.Toast;

import cn.garlezo.YiMiApplication;
import cn.garlezo.util.NumberParser;

class GetCashSubmitListener implements View.OnClickListener
{
    final GetCashActivity activity;

    GetCashSubmitListener(GetCashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        int miMoney = NumberParser.parseInt(YiMiApplication.currentUser.mi_money, 0);
        String input = this.activity.cashInput.getText().toString();
        int cash = NumberParser.parseInt(input, 0);
        // Example: input "250" fails here. With mi_money "300" the cap is 600, so "500" reaches
        // askCash, which receives the raw input text rather than the parsed number.
        if(cash < 100 || cash % 100 != 0)
        {
            Toast.makeText(this.activity.mActivity, "提现金额需要是100的整数倍", Toast.LENGTH_LONG).show();
        }
        else if(cash > miMoney * 2)
        {
            Toast.makeText(this.activity.mActivity, "米币余额不足", Toast.LENGTH_LONG).show();
        }
        else
        {
            this.activity.askCash(input);
        }
    }
}
