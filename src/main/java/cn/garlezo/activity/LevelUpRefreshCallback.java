/*
 * Last step of the level-up chain, reaching the activity through LevelUpPayCallback and
 * LevelUpCallback. After the user reload succeeds it calls notifyDataSetChanged, so getView reads
 * currentUser.level again and re-decides which buy buttons are enabled.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class LevelUpRefreshCallback implements ResponseCallback {
    final LevelUpPayCallback callback;

    LevelUpRefreshCallback(LevelUpPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        Toast.makeText(callback.callback.activity.mActivity, "服务器错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        callback.callback.activity.levelAdapter.notifyDataSetChanged();
    }
}
