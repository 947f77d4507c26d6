package cn.garlezo.net;

import a.ab;
import a.an;
import a.av;
import a.ax;
import a.ay;

import android.content.Context;

import com.b.a.a.a_2;

public class ApiClient {
	private Context context;
	private final an httpClient = new an();

	public ApiClient(Context context) {
		this.context = context;
	}

	public static ab buildParams(String command) {
		ab params = new ab();
		params.a("cmd", command);
		params.a("platform", "Android");
		return params;
	}

	public void execute(ay request, ResponseCallback callback) {
		if (a_2.a(context)) {
			av call = new ax().a("http://api.example/shop/").a(request).d();
			httpClient.a(call).a(new ApiCallback(this, callback));
		} else {
			callback.onFailure(new ErrorResponse(1, "network error"));
		}
	}
}
