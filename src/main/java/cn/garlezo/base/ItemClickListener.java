package cn.garlezo.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final BaseRecyclerAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(BaseRecyclerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from holder.getAdapterPosition() at the moment of the click, not fixed at bind time.
        adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
