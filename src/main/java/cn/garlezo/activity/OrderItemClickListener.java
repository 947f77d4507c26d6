/*
 * Click handler on an order's header row. It opens OrderDetailActivity with the whole
 * OrderListInfo under EXTRA_ORDER_DETAIL, so the detail screen receives the order itself rather
 * than only an id.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.view.View;

import cn.garlezo.entity.resbody.OrderListInfo;

class OrderItemClickListener implements View.OnClickListener {
    final OrderTopHolder holder;
    final OrderListInfo info;

    OrderItemClickListener(OrderTopHolder holder, OrderListInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent orderIntent = new Intent(holder.activity.mActivity, OrderDetailActivity.class);
        orderIntent.putExtra(OrderDetailActivity.EXTRA_ORDER_DETAIL, info);
        holder.activity.startActivity(orderIntent);
    }
}
