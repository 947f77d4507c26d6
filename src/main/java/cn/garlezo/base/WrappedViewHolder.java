/*
 * Plain holder around a prebuilt view, used for header and footer rows.
 */
package cn.garlezo.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WrappedViewHolder extends RecyclerView.ViewHolder {

    public WrappedViewHolder(View itemView) {
        super(itemView);
    }
}
