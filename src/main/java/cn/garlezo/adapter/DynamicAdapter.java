/*
 * Recycler adapter for dynamic posts. Each row inflates dynamic_item into a DynamicViewHolder, and
 * binding hands that holder's bind the item at the position, taken from the base adapter's
 * getItem.
 */
package cn.garlezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.BaseRecyclerAdapter;
import cn.garlezo.entity.obj.DynamicInfo;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicInfo> {

    public DynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDynamicViewHolder(parent,viewType);
    }

    public DynamicViewHolder createDynamicViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so layout params on the XML root are not applied.
        return new DynamicViewHolder(context,View.inflate(context,R.layout.dynamic_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DynamicViewHolder instances.
        bindDynamicInfo((DynamicViewHolder)holder,position);
    }

    public void bindDynamicInfo(DynamicViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }
}
