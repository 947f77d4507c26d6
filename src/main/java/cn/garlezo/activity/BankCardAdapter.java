/*
 * Feeds BankCard items into a RecyclerView. onCreateViewHolder inflates the card row layout into a
 * BankCardViewHolder. onBindViewHolder runs the base bind step and then writes the card's name and
 * number into the holder's two text views.
 */
package cn.garlezo.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.BaseRecyclerAdapter;
import cn.garlezo.entity.obj.BankCard;

class BankCardAdapter extends BaseRecyclerAdapter<BankCard>
{
    final BankCardManagerActivity activity;

    public BankCardAdapter(BankCardManagerActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    public BankCardViewHolder createHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false gives the row layout params from the list, and
        // leaves the attaching to RecyclerView.
        View view = this.activity.getLayoutInflater().inflate(R.layout.layout_bank_card_item, parent, false);
        return new BankCardViewHolder(this.activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only returns BankCardViewHolder.
        bindHolder((BankCardViewHolder)holder, position);
    }

    public void bindHolder(final BankCardViewHolder holder, final int position)
    {
        super.onBindViewHolder(holder, position);
        holder.nameText.setText(getItem(position).name);
        holder.numberText.setText(getItem(position).card);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }
}
