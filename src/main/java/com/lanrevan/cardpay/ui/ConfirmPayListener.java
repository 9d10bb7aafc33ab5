package com.lanrevan.cardpay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.Order;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.log.BlueLog;

/**
 * Handles the confirm button of the card dialog. It builds the card and serial values from the
 * input fields. If a required value is empty it shows a prompt; otherwise it queues a PayInfo and
 * reports callback type 5.
 */
final class ConfirmPayListener extends NoDoubleClickListener
{
	final Order order;
	final EditText cardPart1, cardPart2, cardPart3, cardPart4, cardNoField, serialField;
	final EditText unipinField1, unipinField2;
	final TextView messageView;
	final ImageView iconView;
	final Context context;
	final AlertDialog dialog;

	ConfirmPayListener(Order order,
			EditText cardPart1, EditText cardPart2, EditText cardPart3, EditText cardPart4,
			EditText cardNoField, EditText serialField,
			EditText unipinField1, EditText unipinField2,
			TextView messageView, ImageView iconView,
			Context context, AlertDialog dialog)
	{
		this.order = order;
		this.cardPart1 = cardPart1;
		this.cardPart2 = cardPart2;
		this.cardPart3 = cardPart3;
		this.cardPart4 = cardPart4;
		this.cardNoField = cardNoField;
		this.serialField = serialField;
		this.unipinField1 = unipinField1;
		this.unipinField2 = unipinField2;
		this.messageView = messageView;
		this.iconView = iconView;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v)
	{
		try
		{
			// For "unipin" the card number is the four part fields joined. For "dtac" it is the
			// card number followed by the serial, and for any other type the card number field
			// alone. It stays empty when the needed fields are null.
			String cardno = "";
			if (order.getCPPayType().equals("unipin"))
			{
				if (cardPart1 != null && cardPart2 != null && cardPart3 != null && cardPart4 != null)
				{
					cardno = cardPart1.getText().toString().trim() +
							cardPart2.getText().toString().trim() +
							cardPart3.getText().toString().trim() +
							cardPart4.getText().toString().trim();
				}
			} else
			{
				if (cardNoField != null)
					if (order.getCPPayType().equals("dtac"))
					{
						cardno = cardNoField.getText().toString().trim() + serialField.getText().toString().trim();
					} else
					{
						cardno = cardNoField.getText().toString().trim();
					}
			}

			String seralNo = "";
			if (order.getCPPayType().equals("unipin"))
			{
				if (unipinField1 != null && unipinField2 != null)
				{
					// Example: inputs "123" and "ABC" give "IDMB123SABC".
					seralNo = "IDMB" + unipinField1.getText().toString().trim() + "S" + unipinField2.getText().toString().trim();
				}
			} else
			{
				if (serialField != null) seralNo = serialField.getText().toString().trim();
			}

			if (order.getCPPayType().equals("unipin") &&
					(unipinField1.getText().toString().trim() == null || unipinField1.getText().toString().trim().length() < 1 ||
						unipinField2.getText().toString().trim() == null || unipinField2.getText().toString().trim().length() < 1))
			{
				messageView.setText(MessageTable.getMessage((byte) 8));
				messageView.setTextColor(Color.RED);
				messageView.setVisibility(View.VISIBLE);
				// lastClickTime is cleared on every rejected input, so a retry after fixing the
				// input is not held back by the click guard.
				lastClickTime = 0;
			} else if (!PayCallbacks.cardMode && (seralNo == null || seralNo.trim().length() < 1))
			{
				messageView.setGravity(Gravity.LEFT);
				messageView.setText(MessageTable.getMessage((byte) 8));
				messageView.setVisibility(View.VISIBLE);
				if (order.getCPPayType().equals("12call"))
				{
					iconView.setImageResource(ResUtils.getResId(context, "drawable", "bluep_icon_one_calltip"));
				} else
				{
					iconView.setImageResource(ResUtils.getResId(context, "drawable", "bluep_icon_true_tip"));
				}
				lastClickTime = 0;
			} else if (PayCallbacks.cardMode && (cardno == null || cardno.trim().length() < 1))
			{
				messageView.setGravity(Gravity.LEFT);
				messageView.setText(MessageTable.getMessage((byte) 8));
				messageView.setTextColor(Color.RED);
				messageView.setVisibility(View.VISIBLE);
				if (order.getCPPayType().equals("12call"))
				{
					iconView.setImageResource(ResUtils.getResId(context, "drawable", "bluep_icon_one_calltip"));
				} else if (order.getCPPayType().equals("dtac"))
				{
					iconView.setImageResource(ResUtils.getResId(context, "drawable", "bluep_icon_happy_tip"));
				} else if (order.getCPPayType().equals("truemoney"))
				{
					iconView.setImageResource(ResUtils.getResId(context, "drawable", "bluep_icon_true_tip"));
				}
				lastClickTime = 0;
			} else
			{
				BlueLog.info(seralNo);
				// The dialog is cancelled before the loading view is shown and the payment is
				// queued.
				dialog.cancel();
				if (LanreVan.getShowCardLoading())
					ResUtils.showLoading(order.getActivity(), "", MessageTable.getMessage((byte) 6));

				PayInfo pi = new PayInfo(order);
				pi.setCard(cardno);
				// The serial is sent empty in card mode, and always for "dtac", whose serial is
				// already part of the card number.
				if (cardno != null && !PayCallbacks.cardMode)
				{
					if (order.getCPPayType().equals("dtac"))
					{
						pi.setSerialNo("");
					} else
					{
						pi.setSerialNo(seralNo);
					}
				} else
				{
					pi.setSerialNo("");
				}
				pi.setState(5);
				BlueLog.info("confirm to pay");
				// The payment is queued and paying is set before the type 5 callback, which is the
				// pay-task event.
				PayCallbacks.payQueue.add(pi);
				PayCallbacks.paying = true;

				PayCallbacks.reporter.onCallback(5, 0, 0, pi);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			PayInfo payment = new PayInfo(order);
			payment.desc = "showCardDialog error";
			PayCallbacks.reporter.onCallback(14, Codes.FAILED, 0, payment);
		}

	}
}
