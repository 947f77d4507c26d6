/*
 * Click listener that holds the wallet activity, but its click handler has an empty body, so a
 * click does nothing.
 */
package cn.garlezo.activity;

import android.view.View;

class MyWalletEmptyClickListener implements View.OnClickListener{
    final MyWalletActivity activity;

    MyWalletEmptyClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
