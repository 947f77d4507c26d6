/*
 * Click handler for the wallet screen that keeps the activity but does nothing at all when tapped.
 */
package cn.garlezo.activity;

import android.view.View;

/**
 * Wallet click listener whose onClick leaves everything unchanged.
 */
class MyWalletCardEmptyClickListener implements View.OnClickListener{

    final MyWalletActivity activity;
    MyWalletCardEmptyClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
