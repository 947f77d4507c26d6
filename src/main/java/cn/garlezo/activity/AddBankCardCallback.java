/*
 * Reports the result of an add-bank-card request to its activity. A failure shows the server's
 * message as a toast; a success shows a fixed confirmation toast and closes the screen.
 */
package cn.garlezo.activity;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class AddBankCardCallback implements ResponseCallback {
    final AddBankCardActivity activity;

    AddBankCardCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        activity.showToast(response.getMessage());
    }

    @Override
    public void onSuccess(ServerResponse response) {
        activity.showToast("添加成功");
        activity.finish();
    }
}
