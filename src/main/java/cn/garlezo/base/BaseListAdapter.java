/*
 * ListView adapter base holding a replaceable item list; subclasses supply getView, and setItems
 * redraws the list through notifyDataSetChanged.
 */
package cn.garlezo.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.garlezo.util.ListUtils;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private ArrayList<T> items = null;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.size(items);
    }

    @Override
    public T getItem(int position) {
        // Negative or too-large positions return null instead of throwing.
        return position < 0 || position >= getCount() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
