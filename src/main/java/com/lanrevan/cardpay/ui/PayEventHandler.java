package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.Order;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.log.BlueLog;

/**
 * Dispatches SDK callbacks by type: 5 starts the next queued payment, 0 runs the send check, 2 is
 * SMS sent, 3 is SMS success, and 14 is a final result.
 */
public class PayEventHandler implements PayCallback
{
	@Override
	public void onCallback(int type, int code, int arg, Order order)
	{
		try
		{
			// The cast assumes every order here is a PayInfo. Any other kind ends in the catch and
			// is reported as failed.
			PayInfo payInfo = (PayInfo)order;
			switch (type)
			{
				case 5:// pay task
				{
					BlueLog.info("onExecuted:SHOW_LOGIC");
					if (PayCallbacks.isActive())
						PayTaskManager.startNextPayment(PayCallbacks.reporter);
				}
				break;
				case 0: // send the message and check safe
				{
					BlueLog.info("onExecuted:SHOW_SEND_CHECK_SAFE");
					PayCallbacks.handleSendCheck(code, arg, payInfo);
				}
				break;
				case 2:
				{
					// Types 2, 3 and 5 act only while PayCallbacks is active; type 14 is always
					// handled.
					if (PayCallbacks.isActive())
					{
						BlueLog.info("onExecuted:SHOW_SMS_SEND_FINISH");
						PayCallbacks.paying = false;
						if (order.getShowUI())
						{
							String maxTime = MessageTable.getMessage((byte) 10, new Object[]{4});
							ResUtils.showLoading(order.getActivity(), "", maxTime);
						}
						ResUtils.showSmsSent(payInfo, payInfo.getTransactionId(), payInfo.getCheckNum());
					}
				}
				break;
				case 3:
				{
					if (PayCallbacks.isActive())
					{
						BlueLog.info("onExecuted:SHOW_SMS_SEND_SUCCESS");
						PayCallbacks.paying = false;
						PayCallbacks.handleResult(code, payInfo);
					}
				}
				break;
				case 14:
				{
					PayCallbacks.handleResult(code, payInfo);
				}
				break;
			}
		} catch (Exception e)
		{
			// paying is cleared on failure so the flag is not left set.
			PayCallbacks.paying = false;

			e.printStackTrace();
			PayInfo payInfo = new PayInfo(order);
			PayCallbacks.handleResult(Codes.FAILED, payInfo);
		}
	}
}
