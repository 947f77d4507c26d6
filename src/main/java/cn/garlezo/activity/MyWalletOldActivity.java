/*
 * Shows the current user's withdrawable and frozen amounts, taken from the cached
 * YiMiApplication.currentUser. No request is made, so the values are only as current as that
 * object.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.entity.obj.UserInfo;

public class MyWalletOldActivity extends BaseActivity {

    private void initViews() {
        TextView withDrawAmountView = (TextView) findViewById(R.id.tv_wallet_with_draw_amount);
        TextView freezeAmountView = (TextView) findViewById(R.id.tv_wallet_freeze_amount);
        // currentUser must be non-null; its cash and freeze fields go to setText unchanged.
        UserInfo info = YiMiApplication.currentUser;
        withDrawAmountView.setText(info.cash);
        freezeAmountView.setText(info.freeze);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_old);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.my_wallet);
        initViews();
    }
}
