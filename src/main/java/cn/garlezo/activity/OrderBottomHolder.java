/*
 * Footer row closing each order in the order list. The price view is looked up once in the
 * constructor, and setPrice fills it by inserting the order's total text into the activity's
 * price_unit string resource.
 */
package cn.garlezo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garlezo.R;

class OrderBottomHolder extends RecyclerView.ViewHolder {
    final OrderListActivity activity;
    private TextView priceView = null;

    public OrderBottomHolder(OrderListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        priceView = (TextView) itemView.findViewById(R.id.tv_order_price);
    }

    public void setPrice(String totalPrice) {
        priceView.setText(activity.getString(R.string.price_unit, totalPrice));
    }
}
