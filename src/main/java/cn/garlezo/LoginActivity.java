/*
 * Runs the login screen. Submit checks that phone and password are filled, encrypts the password
 * and sends both to the userLogin action, with LoginCallback handling the reply. Links open the
 * sign-up and password-recovery screens, and the back icon closes this one.
 */
package cn.garlezo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garlezo.base.BaseActivity;
import cn.garlezo.net.ApiClient;
import cn.garlezo.util.PasswordUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate before initViews, so clicks always find it non-null.
	 */
	Context context;

	private ImageView backIcon;
	private TextView titleText;
	private TextView registerText;
	private EditText nameEdit;
	private EditText passwordEdit;
	private TextView forgetText;
	private TextView loginButton;

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.iv_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		registerText = (TextView) findViewById(R.id.tv_login_regist);
		forgetText = (TextView) findViewById(R.id.tv_login_forget);
		nameEdit = (EditText) findViewById(R.id.et_login_name);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		loginButton = (TextView) findViewById(R.id.tv_login_submit);

		titleText.setText(getResources().getString(R.string.app_name));
		backIcon.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		loginButton.setOnClickListener(this);

	}

	/**
	 * Sends fixed lon and lat strings with every login, not a measured location.
	 */
	private void login(String phone, String password) {
		sendRequest(ApiClient.buildParams("userLogin").add("mobile", phone)
				.add("password", password)
				.add("lon", "120.6459000000").add("lat", "31.3011950000").build(),
				new LoginCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_left:
			finish();
			break;

		case R.id.tv_login_submit:
			String key = nameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// Only the first empty field is reported; with both fields empty, the user sees just
			// the phone toast.
			if (key.isEmpty() || password.isEmpty()) {
				if (TextUtils.isEmpty(key)) {
					Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// The server receives only the encrypted form; the plain text stays in the field.
			password = PasswordUtil.encrypt(password);
			login(key, password);
			break;

		// Starts sign-up on top of login; this screen is not finished, so Back returns here.
		case R.id.tv_login_regist:
			startActivity(new Intent(context, ApplyAccountActivity.class));
			break;

		case R.id.tv_login_forget:
			startActivity(new Intent(context, ForgetPasswordActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		initViews();
	}
}
