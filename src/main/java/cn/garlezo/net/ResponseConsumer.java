/*
 * Main-thread action that hands a parsed ServerResponse to the callback. It calls onSuccess when
 * the status was "1". Otherwise it sends an ErrorResponse with code 3, whose message is the result
 * text or the parse error.
 */
package cn.garlezo.net;

import rx.functions.Action1;

class ResponseConsumer implements Action1<ServerResponse> {
    final ApiCallback owner;

    ResponseConsumer(ApiCallback apiCallback) {
        owner = apiCallback;
    }

    @Override
    public void call(ServerResponse serverResponse) {
        if (serverResponse.isSuccess()) {
            owner.callback.onSuccess(serverResponse);
        } else {
            owner.callback.onFailure(new ErrorResponse(3, serverResponse.getResult()));
        }
    }
}
