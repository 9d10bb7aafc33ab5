package com.lanrevan.pay;

/**
 * The result of a payment as the game receives it.
 */
public class BlueMessage {

	private int code;
	private String desc = "";
	private String transactionId = "";
	private String price = "0";
	private String publisher = "";
	private String offlinePaymentCode = "";

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getOfflinePaymentCode() {
		return offlinePaymentCode;
	}

	public void setOfflinePaymentCode(String offlinePaymentCode) {
		this.offlinePaymentCode = offlinePaymentCode;
	}

	@Override
	public String toString() {
		return "BlueMessage [code=" + code + ", desc=" + desc + ", transactionId=" + transactionId
				+ ", price=" + price + ", publisher=" + publisher + ", offlinePaymentCode="
				+ offlinePaymentCode + "]";
	}
}
