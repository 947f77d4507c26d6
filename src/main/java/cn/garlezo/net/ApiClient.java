/*
 * Sends form-encoded POST requests to one configurable address and reports results through a
 * ResponseCallback. buildParams starts the fields every command carries, and execute either
 * enqueues the call or fails at once.
 */
package cn.garlezo.net;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.content.Context;

import com.b.a.a.a_2;

public class ApiClient {
	private Context context;
	/**
	 * Each ApiClient owns its own OkHttpClient, so code that creates an ApiClient per request also
	 * gets a new client each time.
	 */
	private final OkHttpClient httpClient = new OkHttpClient();

	public ApiClient(Context context) {
		this.context = context;
	}

	/**
	 * The API address: the "shop.api.url" setting, by default the shop's own server.
	 */
	public static String getApiUrl() {
		return System.getProperty("shop.api.url", "http://api.example/shop/");
	}

	public static FormBody.Builder buildParams(String command) {
		FormBody.Builder params = new FormBody.Builder();
		params.add("cmd", command);
		params.add("platform", "Android");
		return params;
	}

	public void execute(RequestBody request, ResponseCallback callback) {
		// When a_2.a(context) returns false, no request is sent and the callback gets code 1 right
		// away, on the caller's thread.
		if (a_2.a(context)) {
			Request call = new Request.Builder().url(getApiUrl()).post(request).build();
			httpClient.newCall(call).enqueue(new ApiCallback(this, callback));
		} else {
			callback.onFailure(new ErrorResponse(1, "network error"));
		}
	}
}
