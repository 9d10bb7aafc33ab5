package com.pelvobex.southeastasia.sdk.listener;

/**
 * Tells the game that an SDK process has ended, with a PelvoBexCode result code and its data, if
 * any.
 */
public interface OnProcessListener {

	void finishProcess(int code, Object data);
}
