/*
 * Holds the process-wide application instance and the current user, and at startup fetches the
 * user from the server when a userId is stored in preferences.
 */
package cn.garlezo;

import okhttp3.FormBody;

import android.app.Application;

import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.net.ApiClient;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.util.PrefsUtils;

public class YiMiApplication extends Application {
	public static YiMiApplication instance;
	public static UserInfo currentUser;

	static {
		currentUser = new UserInfo();
	}

	public static YiMiApplication getInstance() {
		return instance;
	}

	/**
	 * Saves the user's id so loadUser can fetch that user on the next start.
	 */
	public static void setCurrentUser(UserInfo user) {
		currentUser = user;
		PrefsUtils.putString("userId", currentUser.id);
	}

	private void initUser() {
		loadUser(null);
	}

	/**
	 * Does nothing when no id is stored; the callback, which is null when called from initUser, is
	 * handed to UserInfoCallback.
	 */
	public void loadUser(ResponseCallback callback) {
		String userId = PrefsUtils.getString("userId");
		if (userId != null) {
			FormBody.Builder params = ApiClient.buildParams("getUser");
			params.add("userId", userId);
			new ApiClient(this).execute(params.build(),
					new UserInfoCallback(this, callback));
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initUser();
	}
}
