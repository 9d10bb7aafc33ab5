/*
 * Passes the status of a code request to CountdownStarter on the activity's UI thread. The
 * onSuccess override ignores its arguments.
 */
package com.lanrevan.sdk.codec;

class SendCodeCallback implements RequestCallback {

	final SendCodeTask task;
	
	SendCodeCallback(SendCodeTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
	}

	@Override
	public void onStatus(final int status) {
		task.activity.runOnUiThread(new CountdownStarter(this, status));
	}
}
