/*
 * Shows the goods rows of one order. Each row inflates order_list_goods_item into an
 * OrderGoodsHolder built with the activity as context. Binding fills the holder with the item's
 * picture and name, plus a count that activity.order returns for the same position. The adapter's
 * list and activity.order must therefore describe the same order in the same sequence;
 * OrderDetailCallback ensures this by storing the order before it sets the data.
 */
package cn.garlezo.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.BaseRecyclerAdapter;
import cn.garlezo.entity.resbody.OrderListInfo;

public class OrderGoodsAdapter extends BaseRecyclerAdapter<OrderListInfo.GoodInfo> {

    final OrderDetailActivity activity;

    public OrderGoodsAdapter(OrderDetailActivity orderDetailActivity, Context context) {
        super(context);
        this.activity = orderDetailActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same goods layout.
        return createGoodsViewHolder(parent, viewType);
    }

    public OrderGoodsHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(activity.mActivity)
                .inflate(R.layout.order_list_goods_item, parent, false);
        return new OrderGoodsHolder(activity.mActivity,view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from
        // createGoodsViewHolder.
        bindGoodsItem((OrderGoodsHolder)holder, position);
    }

    public void bindGoodsItem(OrderGoodsHolder holder, int position) {
        // Base-class binding runs first, then the row content is filled in.
        super.onBindViewHolder(holder, position);
        OrderListInfo.GoodInfo goodInfo = getItem(position);
        holder.bind(goodInfo.pic,goodInfo.name,activity.order.getCount(position));
    }
}
