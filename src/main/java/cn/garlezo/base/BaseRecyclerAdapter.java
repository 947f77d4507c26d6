package cn.garlezo.base;

import android.content.Context;
import android.support.v7.widget.dh;
import android.support.v7.widget.eg;

import java.util.ArrayList;

import cn.garlezo.util.ListUtils;

public abstract class BaseRecyclerAdapter<Data, Holder extends eg> extends dh<Holder> {
    protected OnItemClickListener itemClickListener;
    protected ArrayList<Data> data = null;
    protected final Context context;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        return ListUtils.size(data);
    }

    @Override
    public void a(Holder holder, int position) {
        // The click handler is attached only if a listener is set at bind time, so set the
        // listener before binding. Subclasses overriding this must call super to keep clicks.
        if (itemClickListener != null) {
            holder.a.setOnClickListener(new ItemClickListener(this, holder));
        }
    }

    /***
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Kept by reference; addData later appends into this same list.
     */
    public void setData(ArrayList<Data> data) {
        this.data = data;
        e();
    }

    public void addData(ArrayList<Data> data) {
        if (this.data == null) {
            this.data = new ArrayList<Data>();
        }
        // A null argument throws NullPointerException here.
        this.data.addAll(data);
        e();
    }

    public Data getItem(int position) {
        // Out-of-range positions return null.
        return position < 0 || position >= a() ? null : data.get(position);
    }


}
