/*
 * RecyclerView adapter base holding a data list and an optional item click listener; subclasses
 * create and fill holders, while the base bind step wires each row's click to the listener.
 */
package cn.garlezo.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import cn.garlezo.util.ListUtils;

public abstract class BaseRecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected OnItemClickListener itemClickListener;
    protected ArrayList<Data> data = null;
    protected final Context context;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
    }

    /***
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, so a later addData appends into that same list.
     */
    public void setData(ArrayList<Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<Data> data) {
        if (this.data == null) {
            this.data = new ArrayList<Data>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public Data getItem(int position) {
        // Returns null for positions outside 0 to count minus 1.
        return position < 0 || position >= getItemCount() ? null : data.get(position);
    }


}
