/*
 * Click handler for the profile's rice coin row. It opens MyRiceCoinActivity, using the
 * ProfileFragment's activity as the intent context and starting it through the fragment.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.activity.MyRiceCoinActivity;

class RiceCoinClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    RiceCoinClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, MyRiceCoinActivity.class));
    }
}
