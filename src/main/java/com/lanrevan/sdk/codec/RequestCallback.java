/*
 * Result contract for verification requests. Because the constants share values, 1 means both
 * success and confirmed, and -1 means both error and failed.
 */
package com.lanrevan.sdk.codec;

public interface RequestCallback {

	int SUCCESS_CODE = 1;
	int ERROR_CODE = -1;
	int CONFIRMED_CODE = 1;
	int FAILED_CODE = -1;
	int PENDING_CODE = 0;

	void onSuccess(int code, String msg);

	void onStatus(int code);
}
