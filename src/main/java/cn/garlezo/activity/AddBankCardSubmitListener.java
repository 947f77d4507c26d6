/*
 * Handles the add-card form's submit click. It reads the four text fields of the owning activity
 * and checks them in a fixed order. The first empty field stops the check and shows a toast. Only
 * when all four hold text are they passed to the activity's addCard.
 */
package cn.garlezo.activity;

import android.text.TextUtils;
import android.view.View;

class AddBankCardSubmitListener implements View.OnClickListener {

    final AddBankCardActivity activity;

    AddBankCardSubmitListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String bankCardNumber = activity.bankCardNumber.getText().toString();
        String bankName = activity.bankName.getText().toString();
        String cardholder = activity.cardHolder.getText().toString();
        String cellphone = activity.bankPhone.getText().toString();
        // Because this is an else-if chain, each click shows at most one toast, and it names the
        // earliest empty field.
        if (TextUtils.isEmpty(bankCardNumber)) {
            activity.showToast("请输入卡号");
        } else if (TextUtils.isEmpty(bankName)) {
            activity.showToast("请输入银行名");
        } else if (TextUtils.isEmpty(cardholder)) {
            activity.showToast("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(cellphone)) {
            activity.showToast("请输入预留手机号");
        } else {
            activity.addCard(bankCardNumber,bankName,cardholder,cellphone);
        }

    }
}
