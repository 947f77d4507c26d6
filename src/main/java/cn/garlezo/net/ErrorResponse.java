/*
 * Holds a numeric error code and message for ResponseCallback.onFailure; only the message has a
 * getter.
 */
package cn.garlezo.net;

public class ErrorResponse {
	private int code;
	private String message;

	public ErrorResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
