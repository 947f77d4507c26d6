package cn.garlezo.base;

import android.support.v7.widget.dj;

class SectionDataObserver extends dj {
    final SectionAdapter owner;

    SectionDataObserver(SectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // No other callback is overridden here, so only a() triggers a rebuild.
        owner.rebuildIndex();
    }

}
