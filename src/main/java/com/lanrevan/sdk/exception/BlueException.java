package com.lanrevan.sdk.exception;

/**
 * An SDK failure with the result code that it is reported under.
 */
public class BlueException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	public BlueException(int code, String message) {
		super(message);
		this.code = code;
	}

	public BlueException(Exception cause, int code, String message, Object[] args) {
		super(String.format(message, args), cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
