/*
 * Click handler for the profile's level-up row. It opens UserLevelUpActivity, using the
 * ProfileFragment's activity as the intent context and starting it through the fragment.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.activity.UserLevelUpActivity;

class LevelUpClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    LevelUpClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, UserLevelUpActivity.class));
    }
}
