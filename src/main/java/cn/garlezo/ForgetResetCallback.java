/*
 * Handles the resetPwd reply. Failure logs the error message and shows a retry toast; success logs
 * the result and opens the login screen over the recovery screen, which stays on the back stack.
 */
package cn.garlezo;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class ForgetResetCallback implements ResponseCallback {

	final ForgetPasswordActivity activity;

	ForgetResetCallback(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorResponse error) {
		Log.e("reset", error.getMessage());
		Toast.makeText(activity.context, "重置失败，请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ServerResponse result) {
		Log.e("reset", result.getResult());
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.startActivity(intent);
	}
}
