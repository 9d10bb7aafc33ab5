package com.lanrevan.sdk.codec;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AlertDialogRunner task;

	DismissClickListener(AlertDialogRunner task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ResUtils.dismissLoading();
	}
}
