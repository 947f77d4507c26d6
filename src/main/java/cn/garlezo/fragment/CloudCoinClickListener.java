/*
 * Click handler that ProfileFragment attaches to its cloud coin row, holding a reference to that
 * fragment.
 */
package cn.garlezo.fragment;

import android.view.View;

class CloudCoinClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    CloudCoinClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
