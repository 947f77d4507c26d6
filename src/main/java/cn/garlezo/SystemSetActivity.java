/*
 * Runs the settings screen as a plain Activity rather than BaseActivity, routing clicks to the
 * change-password screen, an about page in NoticeWebActivity, or logout.
 */
package cn.garlezo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.util.PrefsUtils;

public class SystemSetActivity extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate before initViews; the intents in onClick use it.
	 */
	private Context context;

	private ImageView backIcon;
	private TextView titleText;

	private RelativeLayout pwdLayout;
	private RelativeLayout shopLayout;
	private RelativeLayout aboutLayout;
	private TextView logoutText;

	private void initViews() {
		findViewById(R.id.iv_left).setOnClickListener(this);

		backIcon = (ImageView) findViewById(R.id.iv_left);
		titleText = (TextView) findViewById(R.id.tv_title);

		pwdLayout = (RelativeLayout) findViewById(R.id.rl_system_pwd);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_system_about);
		shopLayout = (RelativeLayout) findViewById(R.id.rl_system_shop);
		logoutText = (TextView) findViewById(R.id.tv_system_set_logout);

		titleText.setText("系统设置");
		backIcon.setOnClickListener(this);
		pwdLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		logoutText.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemset);
		context = this;
		initViews();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.iv_left:
			SystemSetActivity.this.finish();
			break;
			
		case R.id.rl_system_pwd:
			// ResetPwdActivity sends the id on YiMiApplication.currentUser, so it works on
			// whichever user is current.
			startActivity(new Intent(context, ResetPwdActivity.class));
			break;

		case R.id.rl_system_about:
			Intent intent = new Intent(context, NoticeWebActivity.class);
			// The same text serves as both title and body; NoticeWebActivity renders the body as
			// HTML, so it shows as plain text.
			intent.putExtra(NoticeWebActivity.EXTRA_DETAIL, "关于和帮助");
			intent.putExtra(NoticeWebActivity.EXTRA_TITLE, "关于和帮助");
			startActivity(intent);
			break;

		case R.id.tv_system_set_logout:
			// Forgets the user, here and in the stored "userId", and opens the login screen on a
			// cleared task, so Back cannot return to the logged-in screens.
			YiMiApplication.currentUser = new UserInfo();
			// Setting currentUser to the fresh empty UserInfo above, rather than null, keeps later
			// reads of currentUser.id from failing on a null user.
			PrefsUtils.putString("userId", null);
			// Both flags are needed, because CLEAR_TASK takes effect only together with NEW_TASK.
			startActivity(new Intent(context, LoginActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			break;

		}
	}

}
