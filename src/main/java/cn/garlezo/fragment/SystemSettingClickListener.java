/*
 * Click handler for the profile's system setting row. It opens SystemSetActivity, using the
 * ProfileFragment's activity as the intent context and starting it through the fragment.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.SystemSetActivity;

class SystemSettingClickListener implements View.OnClickListener {
  final ProfileFragment fragment;

    SystemSettingClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, SystemSetActivity.class));

    }
}
