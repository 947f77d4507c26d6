/*
 * Handles a click on the add-card control by starting AddBankCardActivity from the card manager
 * screen with a plain startActivity, so no result comes back.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.view.View;

class BankCardAddClickListener implements View.OnClickListener
{
    final BankCardManagerActivity activity;

    BankCardAddClickListener(BankCardManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, AddBankCardActivity.class);
        this.activity.startActivity(intent);
    }
}
