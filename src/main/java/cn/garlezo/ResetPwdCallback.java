/*
 * Handles the password reset response for ResetPwdActivity. Failure shows and logs the server's
 * message. Success opens LoginActivity and logs the result.
 */
package cn.garlezo;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class ResetPwdCallback implements ResponseCallback {
    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity resetPwdActivity) {
        this.activity=resetPwdActivity;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        Toast.makeText(activity.context,errorResponse.getMessage(),Toast.LENGTH_SHORT).show();
        Log.e("editPwd",errorResponse.getMessage());
    }

    @Override
    public void onSuccess(ServerResponse serverResponse) {
        // The reset screen is not finished here, so it stays on the back stack beneath the login
        // screen.
        Intent intent=new Intent(activity.context,LoginActivity.class);
        activity.startActivity(intent);
        Log.e("editPwd",serverResponse.getResult());
    }
}
