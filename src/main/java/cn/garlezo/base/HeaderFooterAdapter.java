/*
 * Wraps another RecyclerView adapter, putting header views before its rows and footer views after
 * them. View types encode which header or footer a position holds so onCreateViewHolder can fetch
 * that view back, and a registered observer shifts the inner adapter's change notices by the
 * header count.
 */
package cn.garlezo.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<View> headers = new ArrayList<View>();
    private ArrayList<View> footers = new ArrayList<View>();

    /**
     * Field initializers run before the constructor body, so setWrappedAdapter can register this
     * on the first call.
     */
    private RecyclerView.AdapterDataObserver observer = new WrapperDataObserver(this);

    private RecyclerView.Adapter adapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        setWrappedAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount()+ getFooterCount()+ getWrappedItemCount();
    }

    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        // Null only during the constructor call; later swaps announce the old rows as removed and
        // detach the observer before the new adapter is attached.
        if (null != this.adapter) {
            notifyItemRangeRemoved(getHeaderCount(), this.adapter.getItemCount());
            this.adapter.unregisterAdapterDataObserver(observer);
        }

        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(observer);
        notifyItemRangeInserted(getHeaderCount(), this.adapter.getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemCount = getWrappedItemCount();
        int headerCount = getHeaderCount();
        // Headers and footers are never bound; in a staggered grid they are made to span every
        // column.
        if (position >= headerCount && position < itemCount + headerCount)
            adapter.onBindViewHolder(holder, position - headerCount);
        else {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int adapterCount = getWrappedItemCount();
        int headerCount = getHeaderCount();

        if (position < headerCount) {
            // Example with 2 headers, 3 rows and 1 footer: position 1 gives MAX_VALUE/4 + 1,
            // positions 2 to 4 give 0, position 5 gives MAX_VALUE/2 + 0.
            return Integer.MAX_VALUE / 4 + position;
        } else if (position < headerCount + adapterCount) {
            // Every wrapped row reports type 0, so the inner adapter's onCreateViewHolder always
            // receives 0.
            return 0;
        } else {
            return Integer.MAX_VALUE / 2 + (position - adapterCount - headerCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types sit above the header range, so they are tested first; subtracting the
        // offset gives back the list index.
        if (viewType >= Integer.MAX_VALUE / 2) {
            return new WrappedViewHolder(footers.get(viewType-Integer.MAX_VALUE / 2));
        } else if (viewType >= Integer.MAX_VALUE / 4) {
            return new WrappedViewHolder(headers.get(viewType-Integer.MAX_VALUE / 4));
        } else {
            return adapter.onCreateViewHolder(parent, viewType);
        }
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getWrappedItemCount() {
        return adapter.getItemCount();
    }
}
