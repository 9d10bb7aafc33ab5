package com.lanrevan.interfaceClass;

/**
 * Receives the outcome of a step that asks for or finds a value: 1 with the value, 2 when the user
 * cancelled, -1 when it failed.
 */
public interface ResultCallback {

	void onResult(int code, String value);
}
