/*
 * Reads and writes strings in the application's private "yimisp" preferences file; getString
 * returns null for a missing name.
 */
package cn.garlezo.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.garlezo.YiMiApplication;

public class PrefsUtils {
	public static String getString(String name) {
		SharedPreferences pref = YiMiApplication.getInstance().getSharedPreferences("yimisp", Context.MODE_PRIVATE);
		return pref.getString(name, null);
	}

	public static void putString(String name, String value) {
		SharedPreferences preferences = YiMiApplication.getInstance().getSharedPreferences("yimisp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(name, value);
		// commit writes synchronously, so the value is stored when putString returns.
		editor.commit();
	}
}
