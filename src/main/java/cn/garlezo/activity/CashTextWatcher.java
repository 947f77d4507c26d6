/*
 * Recomputes the needed-coins label after every edit of the cash field, showing half of the typed
 * amount.
 */
package cn.garlezo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garlezo.util.NumberParser;

/**
 * Shows the rice coins the typed amount needs: one coin for every two of cash, as
 * GetCashSubmitListener allows up to twice the balance.
 */
class CashTextWatcher implements TextWatcher {
    final GetCashActivity activity;

    CashTextWatcher(GetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is parsed with 0 as the default, so text that cannot be read as an integer
        // shows 0.
        int cash = NumberParser.parseInt(s.toString(), 0);
        // Integer division rounds down, so typing 5 shows 2 and typing 1 shows 0.
        activity.needMiCoinsView.setText(String.valueOf(cash / 2));
    }
}
