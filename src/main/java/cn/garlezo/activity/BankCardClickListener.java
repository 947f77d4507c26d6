/*
 * Turns a tap on a card row into the screen's result. The card at that adapter position goes back
 * as the "bankCard" extra with RESULT_OK, and then the manager activity closes.
 */
package cn.garlezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.garlezo.base.OnItemClickListener;
import cn.garlezo.entity.obj.BankCard;

class BankCardClickListener implements OnItemClickListener
{
    final BankCardManagerActivity activity;

    BankCardClickListener(BankCardManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        BankCard card = this.activity.cardAdapter.getItem(position);
        Intent data = new Intent();
        data.putExtra("bankCard", card);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
