/*
 * Recycler adapter for stores. Each row inflates store_item into a StoreViewHolder, and binding
 * passes the item at that position, read through the base adapter's getItem, to the holder's bind.
 */
package cn.garlezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.BaseRecyclerAdapter;
import cn.garlezo.entity.obj.StoreInfo;

public class StoreAdapter extends BaseRecyclerAdapter<StoreInfo> {

    public StoreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStoreViewHolder(parent,viewType);
    }

    public StoreViewHolder createStoreViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout params on the XML root are ignored.
        return new StoreViewHolder(context,View.inflate(context,R.layout.store_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes StoreViewHolder instances.
        bindStoreInfo((StoreViewHolder)holder,position);
    }

    public void bindStoreInfo(StoreViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }
}
