/*
 * Cash-out screen where the user types an amount and picks a bank card. On creation it shows the
 * cached user's mi_money and loads the card list through GetCashBankCardListener. Tapping the card
 * row opens a chooser, and its result comes back in onActivityResult as a serialized BankCard
 * under "bankCard". A text watcher given this activity reacts to each edit of the amount. askCash
 * sends "askCash" with the selected card's id and the amount.
 */
package cn.garlezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.entity.obj.BankCard;
import cn.garlezo.net.ApiClient;

import java.util.ArrayList;

public class GetCashActivity extends BaseActivity {
    EditText cashInput;

    TextView bankNameView;
    TextView bankCardNumberView;

    TextView needMiCoinsView;
    TextView miCoinsLeftView;
    ArrayList<BankCard> cards;
    BankCard selectedCard;

    private void initViews() {
        cashInput = (EditText) findViewById(R.id.et_cash_value);
        needMiCoinsView = (TextView) findViewById(R.id.tv_need_mi_coins_value);
        miCoinsLeftView = (TextView) findViewById(R.id.tv_mi_coins_left);

        bankNameView = (TextView) findViewById(R.id.tv_bank_card_name);
        bankCardNumberView = (TextView) findViewById(R.id.tv_bank_card_number);
        findViewById(R.id.bank_card_item_layout).setOnClickListener(new OpenBankCardListener(this));

        // The balance comes from the cached currentUser object, not from a server reply, so it is
        // only as current as that object.
        miCoinsLeftView.setText(YiMiApplication.currentUser.mi_money);

        findViewById(R.id.tv_get_cash_btn).setOnClickListener(new GetCashSubmitListener(this));
        cashInput.addTextChangedListener(new CashTextWatcher(this));
    }

    /**
     * Nothing is sent without a card. selectedCard is set from the card picked on the list screen,
     * and by the card list callback when the user has cards.
     */
    final void askCash(String cash) {
        if (selectedCard == null) {
            Toast.makeText(mActivity, "请先添加银行卡", Toast.LENGTH_LONG).show();
            return;
        }
        // cash is sent exactly as given; nothing here parses it or applies a limit.
        sendRequest(ApiClient.buildParams("askCash")
                .add("userId", YiMiApplication.currentUser.id)
                .add("cardId", selectedCard.id)
                .add("cash", cash).build(), new GetCashCallback(this));
    }

    private void loadCards() {
        sendRequest(ApiClient.buildParams("cardList")
                .add("userId", YiMiApplication.currentUser.id)
                .build(), new GetCashBankCardListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, and data must then be non-null and carry a BankCard. A
        // cancelled chooser leaves the previous card and its text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            selectedCard = (BankCard) data.getSerializableExtra("bankCard");
            bankNameView.setText(selectedCard.name);
            bankCardNumberView.setText(selectedCard.card);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("提现");
        initViews();
        loadCards();
    }
}
