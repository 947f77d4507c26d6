/*
 * Click handler for the profile's credit row. It opens MyAmountActivity, using the
 * ProfileFragment's activity as the intent context and starting it through the fragment.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.activity.MyAmountActivity;

class CreditClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    CreditClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, MyAmountActivity.class));
    }
}
