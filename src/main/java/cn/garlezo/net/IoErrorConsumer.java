/*
 * Turns the IOException from a failed call into an ErrorResponse with code 2 that carries the
 * exception's message.
 */
package cn.garlezo.net;

import rx.functions.Action1;

class IoErrorConsumer implements Action1<Exception> {
    final ApiCallback owner;

    IoErrorConsumer(ApiCallback apiCallback) {
        owner = apiCallback;
    }

    @Override
    public void call(Exception e) {
        owner.callback.onFailure(new ErrorResponse(2, e.getMessage()));
    }
}
