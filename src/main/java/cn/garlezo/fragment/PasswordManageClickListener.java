/*
 * Click handler for the profile's password row. It opens ResetPwdActivity, using the
 * ProfileFragment's activity as the intent context and starting it through the fragment.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.ResetPwdActivity;

class PasswordManageClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    PasswordManageClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, ResetPwdActivity.class));
    }
}
