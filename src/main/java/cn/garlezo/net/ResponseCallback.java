/*
 * Receives the outcome of an ApiClient request: onSuccess gets the parsed response, and onFailure
 * gets a coded error.
 */
package cn.garlezo.net;

public interface ResponseCallback {
	void onSuccess(ServerResponse response);

	void onFailure(ErrorResponse response);
}
