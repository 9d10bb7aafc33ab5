package com.lanrevan.cardpay.ui;

import android.app.Activity;

import com.lanrevan.data.Codes;
import com.lanrevan.data.Order;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.codec.SmsSender;
import com.lanrevan.ui.PayUIActivity;

import java.util.Vector;

/**
 * The pay flow's hub: the pay queue, the one result sink (a PayEventHandler), the game's callback,
 * and the showing of results and finishing of orders.
 */
public class PayCallbacks {

	public static PayCallback reporter;
	public static IPayCallback resultCallback;
	public static Vector<PayInfo> payQueue = new Vector<PayInfo>();
	public static boolean paying = false;
	/** The card dialog asks for a card number only (true) or a card and its serial (false). */
	public static boolean cardMode = true;
	public static String systemTime = "";
	private static boolean active = false;

	/**
	 * Starts the pay flow: the result sink, the game's callback and the SDK settings.
	 */
	public static void start(Activity activity, IPayCallback callback) {
		reporter = new PayEventHandler();
		resultCallback = callback;
		active = true;
		new Thread(new SdkInitTask(activity, UrlConfig.getStatUrl(), UrlConfig.getApiUrl())).start();
	}

	public static void stop(Activity activity) {
		active = false;
		payQueue.clear();
		activity.runOnUiThread(new ShutdownTask());
	}

	public static boolean isActive() {
		return active;
	}

	public static boolean needsReport() {
		return active;
	}

	public static IPayCallback getInstance() {
		return resultCallback;
	}

	/** The card dialog for a card payment that has no card yet. */
	static void showCardDialog(PayInfo payInfo) {
		payInfo.getActivity().runOnUiThread(new CardDialog(payInfo));
	}

	/**
	 * The check before a price SMS: a passed check sends it, any other code is the result.
	 */
	public static void handleSendCheck(int code, int arg, PayInfo payInfo) {
		if (code != Codes.SUCCESS) {
			handleResult(code, payInfo);
		} else if (!SmsSender.send(payInfo, ClientHelper.getPreContent(payInfo.getPrice()))) {
			handleResult(Codes.SMS_SEND_FAILED, payInfo);
		}
	}

	/**
	 * Ends a payment with a code: the order is finished and the result goes to the game.
	 */
	public static void handleResult(int code, PayInfo payInfo) {
		paying = false;
		BlueMessage message = new BlueMessage();
		message.setCode(code);
		message.setDesc(payInfo.desc);
		message.setTransactionId(payInfo.getTransactionId());
		message.setPrice(String.valueOf(payInfo.getPrice()));
		message.setPublisher(payInfo.getCPPayType());
		Activity activity = payInfo.getActivity();
		activity.runOnUiThread(new OrderFinisher(payInfo));
		activity.runOnUiThread(new ResultNotifier(message, activity));
	}

	/** Takes the loading view down and closes the pay screen that the order came from. */
	public static void finishOrder(Order order) {
		ResUtils.dismissLoading();
		if (order.getActivity() instanceof PayUIActivity) {
			order.getActivity().finish();
		}
	}

	/** A cancel is the player's own doing and is not shown. */
	public static boolean shouldShowResult(BlueMessage message) {
		return message.getCode() != Codes.CANCELED;
	}

	public static void showResult(Activity activity, BlueMessage message) {
		ResUtils.showAlert(activity, message.getDesc(), "Payment result: " + message.getCode());
	}

	/** The first 30 characters. */
	public static String truncate(String text) {
		return text.length() > 30 ? text.substring(0, 30) : text;
	}

	/** The price after the server's factor, in percent. */
	public static int calculatePrice(int priceFactor, int price) {
		return price * priceFactor / 100;
	}
}
