/*
 * Sectioned RecyclerView adapter for the order list, with one section per OrderListInfo. Each
 * section has a header row (OrderTopHolder with id and state), one item row per entry in
 * goodsDetails (OrderGoodsHolder) and a footer row (OrderBottomHolder with the total).
 * SectionAdapter drives it through the count methods and the create and bind hooks. Each bind hook
 * casts the holder to the type its matching create hook builds. setOrders swaps in a new list and
 * redraws everything.
 */
package cn.garlezo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.SectionAdapter;
import cn.garlezo.entity.resbody.OrderListInfo;
import cn.garlezo.util.ListUtils;

import java.util.ArrayList;

public class OrderListAdapter extends SectionAdapter {
    final OrderListActivity activity;
    /**
     * Null until setOrders is called; every method except getSectionCount indexes it directly.
     */
    private ArrayList<OrderListInfo> orders = null;

    public OrderListAdapter(OrderListActivity activity) {
        super();
        this.activity = activity;
    }

    protected void bindTopViewHolder(OrderTopHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    protected OrderTopHolder createTopViewHolder(ViewGroup parent, int viewType) {
        return new OrderTopHolder(activity, LayoutInflater.from(activity.mActivity).inflate(R.layout.order_list_top_item, parent, false));
    }

    protected OrderGoodsHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        return new OrderGoodsHolder(activity.mActivity, LayoutInflater.from(activity.mActivity).inflate(R.layout.order_list_goods_item, parent, false));
    }

    protected OrderBottomHolder createBottomViewHolder(ViewGroup parent, int viewType) {
        return new OrderBottomHolder(activity, LayoutInflater.from(activity.mActivity).inflate(R.layout.order_list_bottom_item, parent, false));
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int section) {
        // Sections map one-to-one onto orders, so header N shows order N.
        bindTopViewHolder((OrderTopHolder) holder, section);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int section, int relativePosition) {
        // The cast holds because createItemViewHolder always builds an OrderGoodsHolder.
        OrderGoodsHolder goodsHolder = (OrderGoodsHolder) holder;
        bindGoodsViewHolder(goodsHolder, section, relativePosition);
    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int section) {
        bindBottomViewHolder((OrderBottomHolder) holder, section);
    }

    @Override
    protected int getSectionCount() {
        return ListUtils.size(orders);
    }

    @Override
    protected int getSectionItemCount(int section) {
        // A section's item count is its goods list size, so an order with three goodsDetails gets
        // three item rows between its header and its footer.
        return ListUtils.size(orders.get(section).goodsDetails);
    }

    // Every order shows its total in a footer.
    @Override
    protected boolean hasFooter(int section) {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return createBottomViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return createTopViewHolder(parent, viewType);
    }

    protected void bindBottomViewHolder(OrderBottomHolder holder, int section) {
        // The total is passed on as text without change; formatting happens in
        // OrderBottomHolder.setPrice.
        holder.setPrice(orders.get(section).total);
    }

    protected void bindGoodsViewHolder(OrderGoodsHolder holder, int section, int relativePosition) {
        OrderListInfo order = orders.get(section);
        // relativePosition indexes the order's goods list, and the same index picks the count text
        // from order.getCount rather than from the GoodInfo.
        OrderListInfo.GoodInfo info = order.goodsDetails.get(relativePosition);
        holder.bind(info.pic, info.name, order.getCount(relativePosition));
    }

    public void setOrders(ArrayList<OrderListInfo> orders) {
        // The list is kept by reference, so later changes to it show only after another notify.
        this.orders = orders;
        notifyDataSetChanged();
    }
}
