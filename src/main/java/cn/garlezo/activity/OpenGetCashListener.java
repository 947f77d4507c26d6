/*
 * Starts GetCashActivity on each click, using the held wallet activity as both the intent's
 * context and the launcher; no extras are passed.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.view.View;

class OpenGetCashListener implements View.OnClickListener{

    final MyWalletActivity activity;
    OpenGetCashListener(MyWalletActivity myWalletActivity) {
        this.activity = myWalletActivity;
    }

    @Override
    public void onClick(View v) {
        //点击获取跳转页面
        activity.startActivity(new Intent(activity, GetCashActivity.class));
    }
}
