package cn.garlezo.base;

import android.support.v7.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    final SectionAdapter owner;

    SectionDataObserver(SectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // No other callback is overridden here, so only onChanged() triggers a rebuild.
        owner.rebuildIndex();
    }

}
