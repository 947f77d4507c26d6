/*
 * Holds one card row and caches its name and number TextViews. They are looked up once in the
 * constructor, so each bind from BankCardAdapter only sets text.
 */
package cn.garlezo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garlezo.R;

class BankCardViewHolder extends RecyclerView.ViewHolder
{
    final BankCardManagerActivity activity;

    TextView nameText;
    TextView numberText;

    public BankCardViewHolder(BankCardManagerActivity activity, View itemView)
    {
        super(itemView);
        this.activity = activity;
        bindViews();
    }

    private void bindViews()
    {
        this.nameText = (TextView)itemView.findViewById(R.id.tv_bank_card_name);
        this.numberText = (TextView)itemView.findViewById(R.id.tv_bank_card_number);
    }
}
