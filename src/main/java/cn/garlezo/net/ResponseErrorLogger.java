/*
 * Error action for the response path in ApiCallback; it only logs the throwable and never notifies
 * the callback.
 */
package cn.garlezo.net;

import android.util.Log;

import rx.functions.Action1;

class ResponseErrorLogger implements Action1<Throwable> {
    final ApiCallback owner;

    ResponseErrorLogger(ApiCallback apiCallback) {
        owner = apiCallback;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("error", throwable.getMessage(), throwable);
    }
}
