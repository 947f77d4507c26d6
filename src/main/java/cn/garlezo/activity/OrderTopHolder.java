/*
 * Header row of one order. It shows the order id and a paid or unpaid label, and makes the whole
 * row open that order's detail screen.
 */
package cn.garlezo.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.entity.resbody.OrderListInfo;

class OrderTopHolder extends RecyclerView.ViewHolder {
    final OrderListActivity activity;
    private TextView idView = null;
    private TextView statusView = null;

    public OrderTopHolder(OrderListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        idView = (TextView) itemView.findViewById(R.id.tv_order_id);
        statusView = (TextView) itemView.findViewById(R.id.tv_order_status);
    }

    public void bind(OrderListInfo data) {
        idView.setText(data.id);
        // State "1" selects order_payed; any other value, null included, shows order_paying.
        statusView.setText(activity.getString(TextUtils.equals(data.state, "1") ? R.string.order_payed : R.string
                .order_paying));
        // A fresh listener on each bind keeps a recycled header pointing at the order it now
        // shows.
        itemView.setOnClickListener(new OrderItemClickListener(this, data));
    }
}
