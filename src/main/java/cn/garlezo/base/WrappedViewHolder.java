package cn.garlezo.base;

import android.support.v7.widget.eg;
import android.view.View;

/**
 * Holds a header or footer view unchanged for HeaderFooterAdapter.
 */
public class WrappedViewHolder extends eg {

    public WrappedViewHolder(View itemView) {
        super(itemView);
    }
}
