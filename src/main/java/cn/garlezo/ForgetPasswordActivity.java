/*
 * Runs the password-recovery screen with the sign-up flow minus the agreement box: request a code
 * for the typed phone, then submit phone, new password and code to the resetPwd action. The
 * password is encrypted before sending, and replies go to ForgetVerifyCodeCallback and
 * ForgetResetCallback, which read this activity's context field.
 */
package cn.garlezo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garlezo.base.BaseActivity;
import cn.garlezo.net.ApiClient;
import cn.garlezo.util.PasswordUtil;

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Assigned in onCreate before initViews; the toasts and both callbacks rely on it being set.
	 */
	Context context;

	private ImageView backIcon;
	private TextView titleText;
	private TextView getCodeButton;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	private TextView submitButton;

	/**
	 * Looks up views by the same ids the sign-up screen uses, so activity_forget_password must
	 * declare them or the listener calls below fail on null.
	 */
	private void initViews() {

		backIcon = (ImageView) findViewById(R.id.iv_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		getCodeButton = (TextView) findViewById(R.id.tv_phone_get_code);
		phoneEdit = (EditText) findViewById(R.id.et_apply_phone);
		passwordEdit = (EditText) findViewById(R.id.et_apply_password);
		codeEdit = (EditText) findViewById(R.id.et_apply_code);
		submitButton = (TextView) findViewById(R.id.tv_appply_submit);

		titleText.setText("找回密码");
		backIcon.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Sends the same verifyCode action as sign-up; only the callback differs.
	 */
	private void requestVerifyCode(String phone) {
		sendRequest(ApiClient.buildParams("verifyCode").add("mobile", phone).build(),
				new ForgetVerifyCodeCallback(this));
	}

	private void resetPassword(String phone, String password, String code) {
		sendRequest(ApiClient.buildParams("resetPwd").add("mobile", phone)
				.add("password", password)
				.add("verifyCode", code).build(),
				new ForgetResetCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_left:
			ForgetPasswordActivity.this.finish();
			break;

		case R.id.tv_phone_get_code:
			String phone = phoneEdit.getText().toString();
			if (phone.isEmpty()) {
				Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			requestVerifyCode(phone);
			break;

		case R.id.tv_appply_submit:
			String key = phoneEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// Shows one toast for the first empty field, checked in the order phone, then
			// password, then code.
			if (key.isEmpty() || password.isEmpty() || code.isEmpty()) {
				if (key.isEmpty()) {
					Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				if (password.isEmpty()) {
					Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				if (code.isEmpty()) {
					Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// Any non-empty password is accepted here and encrypted before resetPassword sends it.
			password = PasswordUtil.encrypt(password);
			resetPassword(key, password, code);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		context = this;
		initViews();
	}

}
