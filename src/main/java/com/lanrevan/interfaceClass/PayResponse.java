package com.lanrevan.interfaceClass;

/**
 * A server's answer: its HTTP status and body.
 */
public class PayResponse {

	private final int code;
	private final String body;

	public PayResponse(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public int getCode() {
		return code;
	}

	public int getResponseCode() {
		return getCode();
	}

	public int getStatusCode() {
		return getCode();
	}

	public String getBody() {
		return body;
	}

	public String getResponseBody() {
		return getBody();
	}
}
