/*
 * Moves OkHttp's callbacks onto the Android main thread and passes each outcome to the shared
 * callback field. It wraps the response or the IOException in a one-item Observable. A consumer
 * class reports the outcome, and a second action only logs errors.
 */
package cn.garlezo.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class ApiCallback implements Callback {

	final ApiClient apiClient;

	ApiCallback(ApiClient client, ResponseCallback callback) {
		apiClient = client;
		this.callback = callback;
	}

	ResponseCallback callback;

	@Override
	public void onResponse(Call call, Response response) {
		// The ServerResponse is built here, so the body is read and parsed on OkHttp's thread
		// before the switch to the main thread.
		Observable.just(new ServerResponse(response))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseConsumer(this), new ResponseErrorLogger(this));
	}

	@Override
	public void onFailure(Call call, IOException e) {
		Observable.just(e)
				.observeOn(AndroidSchedulers.mainThread())//在主线程回调
				.subscribe(new IoErrorConsumer(this), new IoErrorLogger(this));
	}


}
