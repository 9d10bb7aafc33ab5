package com.lanrevan.data;

/**
 * One price point of the charge list: the price, the short code that its SMS goes to and the SMS
 * text.
 */
public class ChargeInfo {

	private final String price;
	private final String destination;
	private final String content;

	public ChargeInfo(String price, String destination, String content) {
		this.price = price;
		this.destination = destination;
		this.content = content;
	}

	public String getPrice() {
		return price;
	}

	public String getDestination() {
		return destination;
	}

	public String getContent() {
		return content;
	}
}
