package cn.garlezo.base;

import android.support.v7.widget.eg;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final BaseRecyclerAdapter adapter;
    final eg holder;

    ItemClickListener(BaseRecyclerAdapter adapter, eg holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from holder.e() at the moment of the click, not fixed at bind time.
        adapter.itemClickListener.onItemClick(v, holder.e());
    }
}
