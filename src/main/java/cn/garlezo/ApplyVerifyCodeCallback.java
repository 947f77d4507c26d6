/*
 * Reports the outcome of the verify-code request by toast on the sign-up screen, logging either
 * the error message or the server result under the same tag.
 */
package cn.garlezo;

import android.util.Log;
import android.widget.Toast;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class ApplyVerifyCodeCallback implements ResponseCallback {

	final ApplyAccountActivity activity;

	ApplyVerifyCodeCallback(ApplyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorResponse error) {
		Log.e("Code", error.getMessage());
		// Every failure shows the same check-your-number hint, whatever the error was.
		Toast.makeText(activity.context, "验证码获取失败，请检查手机号是否正确",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ServerResponse result) {
		Log.e("Code", result.getResult());
		Toast.makeText(activity.context, "验证码已发送到该注册手机号码",
				Toast.LENGTH_SHORT).show();
	}

}
