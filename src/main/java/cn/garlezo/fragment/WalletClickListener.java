/*
 * Click handler for the profile's wallet row. It opens MyWalletOldActivity, using the
 * ProfileFragment's activity as the intent context and starting it through the fragment.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.activity.MyWalletOldActivity;

class WalletClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    WalletClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, MyWalletOldActivity.class));
    }
}
