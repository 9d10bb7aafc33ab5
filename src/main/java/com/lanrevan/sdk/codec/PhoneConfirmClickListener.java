package com.lanrevan.sdk.codec;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrevan.data.MessageTable;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.pay.Client;

/**
 * Checks the typed number against the telco rules, then hands it to a worker thread.
 */
class PhoneConfirmClickListener extends NoDoubleClickListener {

	final PhoneInputDialogTask owner;
	final EditText input;
	final AlertDialog dialog;

	PhoneConfirmClickListener(PhoneInputDialogTask owner,
			EditText phoneEditText, AlertDialog phoneAlertDialog) {
		this.owner = owner;
		this.input = phoneEditText;
		this.dialog = phoneAlertDialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		String phoneNumber = input.getText().toString();
		if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(ResUtils.formatPhoneNumber(phoneNumber))) {
			// 电话号码为空或格式不对
			ResUtils.showToast(owner.context,
					MessageTable.format((byte) 56));
			// lastClickTime is cleared after a rejection so the next tap is not treated as a
			// double click.
			this.lastClickTime = 0;
			return;
		}

		// When telkomselAllowed is 0, a Telkomsel number is refused unless the second telco is
		// "telkomsel".
		if (Client.m_DcbInfo.telkomselAllowed == 0) { // 不允许telkomsel号码

			if (ResUtils.isTelkomselNumber(phoneNumber)) { // 输入了telkomsel的号码

				// 第二运营商是telkomsel时仍可支付
				if (Client.telcoName2 != null
						&& Client.telcoName2
								.equals("telkomsel")) {
					// 可以支付
				} else {
					// 不能支付,提示号码错误
					ResUtils.showToast(owner.context,
							MessageTable.format((byte) 65));
					this.lastClickTime = 0;
					return;
				}
			}
		}

		// When indosatOnly is 1, an Indosat number passes only if the primary or the second telco
		// is "indosat".
		if (Client.m_DcbInfo.indosatOnly == 1) { // indosat号码只能走indosat渠道

			if (ResUtils.isIndosatNumber(phoneNumber)) { // 输入了indosat的号码

				String telcoName;
				if (Client.telcoName2 != null) { // 有第二运营商

					// 判断是否是indosat渠道
					telcoName = Client.telcoName;
					if (telcoName.equals("indosat")
							|| Client.telcoName2
									.equals("indosat")) {
						// 可以支付
					} else {
						// 不能支付,提示号码错误
						ResUtils.showToast(owner.context,
								MessageTable.format((byte) 65));
						this.lastClickTime = 0;
						return;
					}
				} else { // 没有第二运营商

					// 判断是否属于indosat渠道
					telcoName = Client.telcoName;
					if (telcoName.equals("indosat")) {
						// 可以支付
					} else {
						// 不能支付,提示号码错误
						ResUtils.showToast(owner.context,
								MessageTable.format((byte) 65));
						this.lastClickTime = 0;
						return;
					}
				}
			}
		}

		// The dialog stays open until PhoneSubmitTask dismisses it.
		new Thread(new PhoneSubmitTask(this, phoneNumber)).start();

	}

}
