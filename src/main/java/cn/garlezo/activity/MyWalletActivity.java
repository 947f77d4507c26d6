/*
 * Wallet screen that binds five amount views, wires the detail, card manager and cash-out links,
 * and fetches "wallet" data once in onCreate. The amount views are package-private fields so that
 * MyWalletDataCallback, which is given this activity, can fill them. Nothing reloads on resume, so
 * the figures stay as first loaded for the life of the screen.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.net.ApiClient;

public class MyWalletActivity extends BaseActivity {
    TextView totalAmountView;
    TextView cashAvailableView;
    TextView riceCoinView;
    TextView btAmountView;
    TextView hkAmountView;

    private void initViews() {
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
        cashAvailableView = (TextView) findViewById(R.id.tv_cash_available_amount);
        riceCoinView = (TextView) findViewById(R.id.tv_rice_coin_amount);
        btAmountView = (TextView) findViewById(R.id.tv_bt_amount);
        hkAmountView = (TextView) findViewById(R.id.tv_hk_amount);

        findViewById(R.id.tv_total_amount_detail).setOnClickListener(new MyWalletEmptyClickListener(this));
        findViewById(R.id.tv_cash_available_detail).setOnClickListener(new MyWalletCashEmptyClickListener(this));
        findViewById(R.id.tv_bank_card_manager).setOnClickListener(new MyWalletCardEmptyClickListener(this));
        // A view holds only one click listener, so this replaces the one set just above.
        // MyWalletCardEmptyClickListener never runs.
        findViewById(R.id.tv_bank_card_manager).setOnClickListener(new OpenBankCardManagerListener(this));
        findViewById(R.id.tv_get_cash_btn).setOnClickListener(new OpenGetCashListener(this));
    }

    private void loadWallet() {
        // "type" is always the literal "1" here. userId comes from the cached current user, which
        // must be set.
        sendRequest(ApiClient.buildParams("wallet")
                .add("userId", YiMiApplication.currentUser.id)
                .add("type", "1")
                .build(), new MyWalletDataCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.my_wallet);
        initViews();
        loadWallet();
    }
}
