/*
 * Runs the account sign-up screen. The phone field can request a verification code, and submit
 * checks the phone, password, code and agreement box before sending an encrypted password to the
 * register action. Server replies go to ApplyVerifyCodeCallback and ApplyRegisterCallback, and
 * checkbox changes arrive through ApplyAgreeCheckListener; these read or write this activity's
 * package-visible context and agreed fields. onCreate must inflate the layout and set context
 * before any click, since every toast uses context.
 */
package cn.garlezo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garlezo.base.BaseActivity;
import cn.garlezo.net.ApiClient;
import cn.garlezo.util.PasswordUtil;

public class ApplyAccountActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set to this activity in onCreate; the toasts below and both callbacks use it, so it is null
	 * until then.
	 */
	Context context;

	private ImageView backIcon;
	private TextView titleText;
	private TextView getCodeButton;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	private TextView submitButton;
	private TextView noticeText;
	
	private CheckBox agreeCheckBox;

	/**
	 * Written only by ApplyAgreeCheckListener. It starts false, so submit is refused until the box
	 * has been checked.
	 */
	boolean agreed;

	private void initViews() {

		backIcon = (ImageView) findViewById(R.id.iv_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		getCodeButton = (TextView) findViewById(R.id.tv_phone_get_code);
		phoneEdit = (EditText) findViewById(R.id.et_apply_phone);
		passwordEdit = (EditText) findViewById(R.id.et_apply_password);
		codeEdit = (EditText) findViewById(R.id.et_apply_code);
		submitButton = (TextView) findViewById(R.id.tv_appply_submit);
		noticeText = (TextView) findViewById(R.id.tv_apply_notice);
		agreeCheckBox = (CheckBox) findViewById(R.id.ck_apply_agree);

		titleText.setText(getResources().getString(R.string.apply_account_title));
		backIcon.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		noticeText.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener(new ApplyAgreeCheckListener(this));

	}

	private void requestVerifyCode(String phone) {
		sendRequest(ApiClient.buildParams("verifyCode").add("mobile", phone).build(),
				new ApplyVerifyCodeCallback(this));
	}

	private void register(String phone, String password, String code) {
		sendRequest(ApiClient.buildParams("register").add("mobile", phone)
				.add("password", password)
				.add("verifyCode", code).build(),
				new ApplyRegisterCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_left:
			ApplyAccountActivity.this.finish();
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
			// Reports only the first problem, in the order phone, password, code, agreement; with
			// an empty phone and an empty code, only the phone toast shows.
			if (key.isEmpty() || password.isEmpty() || code.isEmpty() || !agreed) {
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
				if (!agreed) {
					Toast.makeText(context, "请勾选注册协议", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// password must be 6 to 16 characters long
			if (password.length() < 6 || password.length() > 16) {
				Toast.makeText(context, "请检查密码长度", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// Encryption comes after the length check, so the limits apply to the typed text; a
			// 5-character entry never reaches register.
			password = PasswordUtil.encrypt(password);
			register(key, password, code);
			break;
			
		case R.id.tv_apply_notice:
			Intent intent = new Intent(context, NoticeWebActivity.class);
			// An empty detail makes the agreement page render as blank HTML; only the title is
			// filled.
			intent.putExtra(NoticeWebActivity.EXTRA_DETAIL, "");
			intent.putExtra(NoticeWebActivity.EXTRA_TITLE, "注册协议");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply);
		context = this;
		initViews();
	}

}
