/*
 * Handles the cancel button of a dialog: it hides the progress bar, stops the shared countdown
 * timer, closes the dialog and reports code 0 with an empty message through the owner's callback.
 */
package com.lanrevan.sdk.codec;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

class OptCancelClickListener implements View.OnClickListener {

	final ProgressBar progressBar;
	final AlertDialog dialog;
	final OptDialogRunner owner;
	
	OptCancelClickListener(OptDialogRunner owner, ProgressBar progress, AlertDialog dialog) {
		this.owner = owner;
		progressBar = progress;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		progressBar.setVisibility(View.GONE);
		
		// The timer is a static field on PayVerifier and may not exist yet, so it is null-checked
		// first.
		if (null != PayVerifier.countdownTimer) PayVerifier.countdownTimer.cancel();
		
		dialog.dismiss();
		
		owner.callback.onSuccess(0, "");
	}
}
