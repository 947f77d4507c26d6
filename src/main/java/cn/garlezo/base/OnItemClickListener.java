package cn.garlezo.base;

import android.view.View;

public interface OnItemClickListener {

    /**
     * position is the value of the holder's getAdapterPosition() when the click happens.
     */
    void onItemClick(View view, int position);
}
