package com.lanrevan.data;

/**
 * The texts that the SDK shows, by index. A text with %s takes the given arguments.
 */
public class MessageTable {

	private static final String[] MESSAGES = new String[95];

	static {
		MESSAGES[0] = "OK";
		MESSAGES[1] = "Cancel";
		MESSAGES[3] = "Please enter your phone number";
		MESSAGES[6] = "Processing, please wait...";
		MESSAGES[8] = "Please fill in the card information";
		MESSAGES[10] = "Waiting for the payment result (%s)...";
		MESSAGES[14] = "Sending failed, please try again";
		MESSAGES[17] = "Your request has been sent, please wait for the SMS";
		MESSAGES[19] = "No network, please check your connection";
		MESSAGES[29] = "Encoding error: %s";
		MESSAGES[44] = "Querying the payment status failed";
		MESSAGES[50] = "Please install LINE to pay with LINE Pay";
		MESSAGES[55] = "No verification code was found in the SMS";
		MESSAGES[56] = "Please enter a valid phone number";
		MESSAGES[57] = "This is not a %s phone number";
		MESSAGES[58] = "Please enter the verification code";
		MESSAGES[59] = "The verification code is wrong";
		MESSAGES[60] = "Verification succeeded";
		MESSAGES[61] = "The payment could not be created, see the payment tips";
		MESSAGES[62] = "Payment tips";
		MESSAGES[65] = "This phone number cannot pay through this channel";
		MESSAGES[74] = "Phone number";
		MESSAGES[75] = "Verification code";
		MESSAGES[76] = "Get code";
		MESSAGES[77] = "Resend";
		MESSAGES[78] = "Pay now";
		MESSAGES[79] = "Card number";
		MESSAGES[80] = "Serial number";
		MESSAGES[81] = "Enter the card number";
		MESSAGES[82] = "Enter the serial number";
		MESSAGES[83] = "Payment method";
		MESSAGES[86] = "The price is charged to your phone bill by SMS";
		MESSAGES[87] = "You will pay in the LINE app";
		MESSAGES[88] = "You will pay on your Vietnamese bank's page";
		MESSAGES[89] = "You will get a code to pay at an ATM";
		MESSAGES[90] = "You will get a code to pay over the counter";
		MESSAGES[91] = "You will pay on your Indonesian bank's page";
		MESSAGES[92] = "The card number is under the scratch strip on the back of the card";
		MESSAGES[93] = "Tap to copy";
		MESSAGES[94] = "Exchange rates";
	}

	public static String getMessage(byte id, Object... args) {
		return args.length == 0 ? MESSAGES[id] : String.format(MESSAGES[id], args);
	}

	public static String getText(byte id, Object... args) {
		return getMessage(id, args);
	}

	public static String format(byte id, Object... args) {
		return getMessage(id, args);
	}

	public static String formatText(byte id, Object... args) {
		return getMessage(id, args);
	}

	public static String formatMessage(byte id, Object... args) {
		return getMessage(id, args);
	}
}
