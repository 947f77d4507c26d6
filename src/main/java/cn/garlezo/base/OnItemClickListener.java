package cn.garlezo.base;

import android.view.View;

public interface OnItemClickListener {

    /**
     * position is the value of the holder's e() when the click happens.
     */
    void onItemClick(View view, int position);
}
