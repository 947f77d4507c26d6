/*
 * Holds one cell of the store menu grid. The icon and text views are found once in the
 * constructor, and bindItem sets the icon resource and label from a StoreMenuItem on each rebind.
 */
package cn.garlezo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garlezo.R;

class MyStoreViewHolder extends RecyclerView.ViewHolder
{
    final MyStoreFragment fragment;

    private final ImageView iconView;
    private final TextView textView;

    public MyStoreViewHolder(MyStoreFragment fragment, View itemView)
    {
        super(itemView);
        this.fragment = fragment;
        this.iconView = (ImageView)itemView.findViewById(R.id.iv_icon);
        this.textView = (TextView)itemView.findViewById(R.id.tv_text);
    }

    void bindItem(StoreMenuItem item)
    {
        this.iconView.setImageResource(item.iconRes);
        this.textView.setText(item.text);
    }
}
