/*
 * Screen for registering a bank card. onCreate inflates the layout and initViews binds the four
 * text fields, then attaches a submit listener that is given this activity. addCard sends an
 * "addCard" form request for the current user with the card type set to one fixed literal, and
 * AddBankCardCallback handles the reply. showToast and addCard are package-private, so classes in
 * this package, such as those listeners, can call them.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.net.ApiClient;

public class AddBankCardActivity extends BaseActivity {
    EditText bankCardNumber;
    EditText bankName;
    EditText cardHolder;

    EditText bankPhone;

    private void initViews() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("添加银行卡");
        bankCardNumber = (EditText) findViewById(R.id.et_bank_card_number);
        bankName = (EditText) findViewById(R.id.et_bank_name);
        cardHolder = (EditText) findViewById(R.id.et_bank_card_user);
        bankPhone = (EditText) findViewById(R.id.et_bank_phone_number);
        findViewById(R.id.tv_add_card_btn).setOnClickListener(new AddBankCardSubmitListener(this));
    }

    final void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The parameters are not mapped by name: the holder goes under "name", the bank name under
     * "bank" and the card number under "card". YiMiApplication.currentUser must already be set
     * when this runs.
     */
    final void addCard(String number, String name, String user, String phone) {
        sendRequest(ApiClient.buildParams("addCard")
                .add("userId", YiMiApplication.currentUser.id)
                .add("name", user)
                .add("mobile", phone)
                .add("type", "储蓄卡")
                .add("card", number)
                .add("bank", name)
                .build(), new AddBankCardCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        initViews();
    }
}
