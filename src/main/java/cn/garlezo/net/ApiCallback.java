package cn.garlezo.net;

import a.ba;
import a.h;
import a.i;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class ApiCallback implements i {

	final ApiClient apiClient;

	ApiCallback(ApiClient client, ResponseCallback callback) {
		apiClient = client;
		this.callback = callback;
	}

	ResponseCallback callback;

	@Override
	public void a(h call, ba response) {
		Observable.just(new ServerResponse(response))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseConsumer(this), new ResponseErrorLogger(this));
	}

	@Override
	public void a(h call, IOException e) {
		Observable.just(e)
				.observeOn(AndroidSchedulers.mainThread())//在主线程回调
				.subscribe(new IoErrorConsumer(this), new IoErrorLogger(this));
	}


}
