/*
 * Reads an OkHttp response once into plain fields: the HTTP code and reason phrase, then a JSON
 * body whose status, result and update keys fill the rest.
 */
package cn.garlezo.net;

import okhttp3.Response;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponse {
	private boolean success;
	private String result;
	private long updateTime;
	private String message;
	private int statusCode;

	public ServerResponse(Response response) {
		statusCode = response.code();
		message = response.message();
		try {
			// string() consumes the body, so each Response can be wrapped only once.
			String str = response.body().string();
			JSONObject jsonObject = new JSONObject(str);
			// Success holds only when status reads as "1"; for example,
			// {"status":"1","result":"ok","update":5} gives success true and result "ok".
			success = TextUtils.equals("1", jsonObject.getString("status"));
			result = jsonObject.getString("result");
			updateTime = jsonObject.getLong("update");
		} catch (JSONException e) {
			Log.e("TAG", e.getMessage(), e);
			success = false;
			result = e.getMessage();
		} catch (IOException e) {
			Log.e("TAG", e.getMessage(), e);
			success = false;
			result = e.getMessage();
		}

	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getResult() {
		return result;
	}


}
