/*
 * Runs the change-password screen for the logged-in user. It takes old, new and confirmed
 * passwords, validates them, encrypts the old and new ones, and sends them with the current user's
 * id to the editPwd action, with ResetPwdCallback handling the reply.
 */
package cn.garlezo;

import android.content.Context;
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

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

	Context context;

	private ImageView backIcon;
	private TextView titleText;

	private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
	private TextView resetButton;

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.iv_left);
		titleText = (TextView) findViewById(R.id.tv_title);

		oldPwdEdit = (EditText) findViewById(R.id.et_reset_pwd_old);
		newPwdEdit = (EditText) findViewById(R.id.et_reset_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_reset_pwd_sure);
		resetButton = (TextView) findViewById(R.id.tv_reset);

		titleText.setText("修改密码");
		backIcon.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	/**
	 * Identifies the user by id; no phone or code is sent.
	 */
	private void resetPassword(String userId, String oldPwd, String newPwd) {
		sendRequest(ApiClient.buildParams("editPwd").add("userId", userId)
				.add("newPwd", newPwd)
				.add("oldPwd", oldPwd).build(),
				new ResetPwdCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd);
		context = this;
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_left:
			ResetPwdActivity.this.finish();
			break;

		case R.id.tv_reset:
			String oldPwd = oldPwdEdit.getText().toString();
			String pwd_new = newPwdEdit.getText().toString();
			String pwd_confirm = confirmPwdEdit.getText().toString();
			// If any field is empty, this branch always breaks with one toast for the first empty
			// field, in the order old, new, confirm.
			if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd_new)
					|| TextUtils.isEmpty(pwd_confirm)) {
				if (TextUtils.isEmpty(oldPwd)) {
					Toast.makeText(context, "旧密码不能为空", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				if (TextUtils.isEmpty(pwd_new)) {
					Toast.makeText(context, "新密码不能为空", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				if (TextUtils.isEmpty(pwd_confirm)) {
					Toast.makeText(context, "新密码确认不能为空", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			} else {
				// Reached only when all three are filled: old "abc" with new "abc" is refused
				// first, and new "abc" with confirm "abd" is refused next.
				if (TextUtils.equals(oldPwd, pwd_new)) {
					Toast.makeText(context, "新密码与旧密码一样，请重新设置新密码",
							Toast.LENGTH_SHORT).show();
					break;
				}
				if (!TextUtils.equals(pwd_new, pwd_confirm)) {
					Toast.makeText(context, "请确认新密码一致", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
			// Only the old and new values are encrypted and sent; the confirm value is used just
			// for the comparison above.
			String pwd_old = PasswordUtil.encrypt(oldPwd);
			pwd_new = PasswordUtil.encrypt(pwd_new);
			// Uses the id on YiMiApplication.currentUser, which setCurrentUser or logout replaces.
			resetPassword(YiMiApplication.currentUser.id, pwd_old, pwd_new);
			break;

		}
	}

}
