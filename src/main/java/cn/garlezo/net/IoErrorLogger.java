/*
 * Error action for the failure path in ApiCallback: it logs whatever is thrown while delivering an
 * IOException and never calls the callback.
 */
package cn.garlezo.net;

import android.util.Log;

import rx.functions.Action1;

class IoErrorLogger implements Action1<Throwable> {
    final ApiCallback owner;

    IoErrorLogger(ApiCallback apiCallback) {
        owner = apiCallback;
    }

    @Override
    public void call(Throwable e) {
        Log.e("error", e.getMessage(), e);
    }
}
