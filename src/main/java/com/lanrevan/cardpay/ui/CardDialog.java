package com.lanrevan.cardpay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.sdk.codec.ResUtils;

/**
 * The card dialog: asks for the card of a card payment. Unipin takes its voucher in four parts and
 * two serial fields; 12call and truemoney a card number only; the other types a card number and
 * its serial.
 */
final class CardDialog implements Runnable
{
	final PayInfo payInfo;

	CardDialog(PayInfo payInfo)
	{
		this.payInfo = payInfo;
	}

	private View find(View view, String id)
	{
		return view.findViewById(ResUtils.getResId(payInfo.getActivity(), "id", id));
	}

	@Override
	public void run()
	{
		Activity activity = payInfo.getActivity();
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		View view = LayoutInflater.from(activity).inflate(ResUtils.getResId(activity, "layout", "bluep_pay_card"), null);
		EditText cardNo = (EditText) find(view, "payEdit");
		EditText serial = (EditText) find(view, "et_card_serial");
		EditText part1 = (EditText) find(view, "et_Seral_first");
		EditText part2 = (EditText) find(view, "et_Seral_second");
		EditText part3 = (EditText) find(view, "et_Seral_third");
		EditText part4 = (EditText) find(view, "et_Seral_fourth");
		EditText unipin1 = (EditText) find(view, "et_unipin_first_input");
		EditText unipin2 = (EditText) find(view, "et_unipin_second_input");
		TextView message = (TextView) find(view, "tv_card_message");
		ImageView icon = (ImageView) find(view, "iv_card_icon");
		Button confirm = (Button) find(view, "btn_card_confirm");
		Button cancel = (Button) find(view, "btn_card_cancel");

		String type = payInfo.getCPPayType();
		boolean unipin = "unipin".equals(type);
		PayCallbacks.cardMode = "12call".equals(type) || "truemoney".equals(type);
		find(view, "ll_card_unipin").setVisibility(unipin ? View.VISIBLE : View.GONE);
		cardNo.setVisibility(unipin ? View.GONE : View.VISIBLE);
		serial.setVisibility(unipin || PayCallbacks.cardMode ? View.GONE : View.VISIBLE);
		cardNo.setHint(MessageTable.getMessage((byte) 81));
		serial.setHint(MessageTable.getMessage((byte) 82));

		cardNo.addTextChangedListener(new PayEditWatcher(cardNo, activity));
		part1.addTextChangedListener(new SerialInputWatcher(part1, part2, activity));
		part2.addTextChangedListener(new SerialInputWatcher(part2, part3, activity));
		part3.addTextChangedListener(new SerialInputWatcher(part3, part4, activity));
		part4.addTextChangedListener(new SerialInputWatcher(part4, unipin1, activity));
		unipin1.addTextChangedListener(new SerialInputWatcher(unipin1, unipin2, activity));
		unipin2.addTextChangedListener(new SerialInputWatcher(unipin2, confirm, activity));

		confirm.setText(MessageTable.getMessage((byte) 0));
		cancel.setText(MessageTable.getMessage((byte) 1));
		confirm.setOnClickListener(new ConfirmPayListener(payInfo, part1, part2, part3, part4, cardNo, serial,
				unipin1, unipin2, message, icon, activity, dialog));
		cancel.setOnClickListener(new CancelPayListener(payInfo, dialog));
		dialog.setContentView(view);

		HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver(activity, dialog);
		homeKeyReceiver.registerReceiver();
		dialog.setOnDismissListener(new DialogDismissListener(homeKeyReceiver));
		// lets the soft keyboard appear for the inputs inside the dialog
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.setCancelable(false);
	}
}
