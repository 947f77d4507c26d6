/*
 * Passes change notices from the wrapped adapter to its HeaderFooterAdapter, adding the current
 * header count to each position so it lands on the right row of the combined list.
 */
package cn.garlezo.base;

import android.support.v7.widget.RecyclerView;

class WrapperDataObserver extends RecyclerView.AdapterDataObserver {
    final HeaderFooterAdapter wrapper;

    WrapperDataObserver(HeaderFooterAdapter adapter) {
        wrapper = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // A full change inside becomes a full refresh of the wrapper, headers and footers
        // included.
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // Example: with 2 headers, 3 rows inserted at inner position 4 are announced at wrapper
        // position 6.
        wrapper.notifyItemRangeInserted(positionStart+ wrapper.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        wrapper.notifyItemRangeRemoved(positionStart+ wrapper.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper.notifyItemRangeChanged(positionStart+ wrapper.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // RecyclerView only moves one item at a time.
        wrapper.notifyItemMoved(fromPosition+ wrapper.getHeaderCount(), toPosition+ wrapper.getHeaderCount());
    }
}
