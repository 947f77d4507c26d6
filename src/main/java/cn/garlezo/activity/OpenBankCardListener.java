/*
 * Opens the bank card manager for a result, using request code 1 and the "isFormGetCash" flag; a
 * tapped card comes back as the "bankCard" extra.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.view.View;

class OpenBankCardListener implements View.OnClickListener
{
    final GetCashActivity activity;

    OpenBankCardListener(GetCashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, BankCardManagerActivity.class);
        intent.putExtra("isFormGetCash", true);
        this.activity.startActivityForResult(intent, 1);
    }
}
