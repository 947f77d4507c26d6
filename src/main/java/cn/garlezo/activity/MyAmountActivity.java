/*
 * Shows the current user's credit. The total is looked up by level in
 * UserLevelUpActivity.LEVEL_AMOUNT, and the remaining quota comes straight from the cached user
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

public class MyAmountActivity extends BaseActivity {

    private void initViews() {
        TextView totalCreditView = (TextView) findViewById(R.id.tv_total_credit);
        TextView creditLeftView = (TextView) findViewById(R.id.tv_credit_left);
        UserInfo info = YiMiApplication.currentUser;

        int level = info.getLevel();
        // The result of getLevel indexes the array directly, so it must lie within LEVEL_AMOUNT's
        // bounds.
        totalCreditView.setText(UserLevelUpActivity.LEVEL_AMOUNT[level]);
        creditLeftView.setText(info.quota);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_amount);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.my_credit);
        initViews();
    }
}
