/*
 * Binds the store menu grid. Each cell is the icon_text_item layout wrapped in a
 * MyStoreViewHolder. Binding runs the base bind step and then passes the StoreMenuItem at that
 * position to the holder's bindItem.
 */
package cn.garlezo.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.BaseRecyclerAdapter;

class MyStoreAdapter extends BaseRecyclerAdapter<StoreMenuItem>
{
    final MyStoreFragment fragment;

    MyStoreAdapter(MyStoreFragment fragment, Context cxt)
    {
        super(cxt);
        this.fragment = fragment;
    }

    public MyStoreViewHolder createHolder(ViewGroup parent, int viewType)
    {
        // With a null root, the XML root's layout params are dropped and RecyclerView applies its
        // default ones.
        return new MyStoreViewHolder(this.fragment, View.inflate(this.context, R.layout.icon_text_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindHolder((MyStoreViewHolder)holder, position);
    }

    public void bindHolder(final MyStoreViewHolder holder, final int position)
    {
        super.onBindViewHolder(holder, position);
        holder.bindItem(this.data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }
}
