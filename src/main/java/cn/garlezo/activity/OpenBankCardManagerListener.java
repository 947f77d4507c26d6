/*
 * Opens the bank card manager screen: each click starts BankCardManagerActivity by an explicit
 * intent, with the wallet activity as context and launcher.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击进入银行卡管理
 */
class OpenBankCardManagerListener implements View.OnClickListener{

    final MyWalletActivity activity;

    OpenBankCardManagerListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BankCardManagerActivity.class));
    }
}
