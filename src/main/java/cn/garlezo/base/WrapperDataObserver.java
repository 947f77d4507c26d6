package cn.garlezo.base;

import android.support.v7.widget.dj;

class WrapperDataObserver extends dj {
    final HeaderFooterAdapter wrapper;

    WrapperDataObserver(HeaderFooterAdapter adapter) {
        wrapper = adapter;
    }

    @Override
    public void a() {
        super.a();
        wrapper.e();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        super.a(positionStart, itemCount);
        // Wrapped positions are shifted past the headers. With 2 headers, a change at 0 is passed
        // on at 2.
        wrapper.a(positionStart+ wrapper.getHeaderCount(), itemCount);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        super.b(positionStart, itemCount);
        wrapper.b(positionStart+ wrapper.getHeaderCount(), itemCount);
    }
}
