/*
 * Stand-in for the payment server, which can't be had here. It is billing: it checks each request
 * as the SDK's handlers build and sign it, keeps the orders, and answers in the forms that their
 * parsers read, but it never answers paid: an order stays waiting (201) for ever. A product's
 * signing key is given at start (productId=key after the port).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PayStandIn implements HttpHandler {

	/** productId -> signing key */
	public static final Map<String, String> KEYS = new ConcurrentHashMap<>();
	/** Every request it took: its path under /pay/ as "path", and its fields. */
	public static final List<Map<String, String>> RECEIVED = Collections.synchronizedList(new ArrayList<>());
	/** transaction or order id -> status; the stand-in only ever writes 201. */
	public static final Map<String, String> ORDERS = new ConcurrentHashMap<>();
	/** phone number -> the one-time code sent to it */
	public static final Map<String, String> CODES = new ConcurrentHashMap<>();
	/** IMSI -> the phone number verified for it */
	public static final Map<String, String> MSISDNS = new ConcurrentHashMap<>();
	/** phone number -> the IMSI that asked for its code */
	private static final Map<String, String> ASKING = new ConcurrentHashMap<>();

	/** MCC+MNC -> country code, telco */
	private static final String[][] SIMS = {
			{ "52001", "66", "ais" }, { "52004", "66", "truemove" }, { "52005", "66", "dtac" },
			{ "45201", "84", "mobifone" }, { "45202", "84", "vinaphone" }, { "45204", "84", "viettel" },
			{ "51001", "62", "indosat" }, { "51010", "62", "telkomsel" }, { "51011", "62", "xl" },
			{ "51089", "62", "hutchison" }, { "51009", "62", "smartfren" }, { "46000", "86", "cmcc" } };

	private final Random random = new Random();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/pay/".length());
		Map<String, String> fields = StandInServer.form(exchange.getRequestURI().getRawQuery());
		fields.putAll(StandInServer.form(StandInServer.body(exchange)));
		if (path.startsWith("bank/")) {
			StandInServer.send(exchange, 200, "text/html", bankPage(path.substring(5), fields));
			return;
		}
		Map<String, String> received = new HashMap<>(fields);
		received.put("path", path);
		RECEIVED.add(received);
		String answer;
		try {
			answer = answer(path, fields);
		} catch (Refusal e) {
			answer = "{\"error\":{\"code\":" + e.code + ",\"message\":" + StandInServer.quote(e.getMessage()) + "}}";
		}
		StandInServer.send(exchange, 200, "application/json", answer);
	}

	private String answer(String path, Map<String, String> f) throws Refusal {
		switch (path) {
		case "api":
			signed(f, "productid");
			return settings(f.getOrDefault("imsi", ""));
		case "sms/order": {
			signed(f, "productId", "price", "shortcode", "smsMsg");
			String orderId = "O" + id();
			ORDERS.put(orderId, "201");
			return "{\"status\":\"200\",\"orderId\":\"" + orderId + "\"}";
		}
		case "charge": {
			String encrypt = md5(need(f, "referenceId") + "|" + need(f, "transactionId") + "|" + f.get("msisdn") + "|"
					+ need(f, "deviceId") + "|" + need(f, "smsId") + "|");
			if (!encrypt.equals(f.get("encrypt"))) {
				throw new Refusal(403, "bad signature");
			}
			ORDERS.put(f.get("transactionId"), "201");
			return "{\"status\":201}";
		}
		case "status":
		case "offline/status": {
			String key = key(need(f, "productid"));
			String flow = "operatorId=" + need(f, "operatorId") + "&productid=" + f.get("productid") + "&t_id=" + need(f, "t_id");
			if (!md5(flow + key).equals(f.get("encrypt"))) {
				throw new Refusal(403, "bad signature");
			}
			return "{\"status\":\"" + ORDERS.getOrDefault(f.get("t_id"), "404") + "\"}";
		}
		case "error":
			// a record may come without a transaction id (SmsReceiver's keeps it in desc)
			signed(f, "productid", "desc", "actiontype");
			return "{\"status\":200}";
		case "msisdn": {
			signed(f, "productid", "imsi");
			String msisdn = MSISDNS.get(f.get("imsi"));
			return msisdn == null ? "{\"status\":404}" : "{\"status\":200,\"msisdn\":\"" + msisdn + "\"}";
		}
		case "code/request":
		case "code/verify":
			return code(path.endsWith("request"), f);
		default:
			if (path.startsWith("card/")) {
				signed(f, "productId", "transactionId", "cardNo", "provider");
				ORDERS.put(f.get("transactionId"), "201");
				return "{\"status\":201,\"transactionId\":\"" + f.get("transactionId") + "\"}";
			}
			if (path.startsWith("pay/")) {
				return pay(path.substring(4), f);
			}
			throw new Refusal(404, "no such service: " + path);
		}
	}

	/** Creates a payment of a channel: a LINE or wallet address to pay at, or an offline code. */
	private String pay(String channel, Map<String, String> f) throws Refusal {
		signed(f, "productid", "transactionid", "price", "currency");
		String tid = f.get("transactionid");
		ORDERS.put(tid, "201");
		if ("atm".equals(channel) || "otc".equals(channel)) {
			return "{\"status\":200,\"paymentCode\":\"" + (100000000 + random.nextInt(900000000)) + "\",\"fee\":\""
					+ f.get("price") + " " + f.get("currency") + "\"}";
		}
		String address = ("line".equals(channel) ? "line://pay/" : need(f, "schema") + "://pay/") + tid;
		if ("line".equals(channel)) {
			return "{\"status\":200,\"info.paymentUrl.app\":\"" + address + "\"}";
		}
		return "{\"status\":200,\"paymentUrl\":\"" + address + "\"}";
	}

	/** Sends (keeps) a one-time code for a phone number, or checks one. */
	private String code(boolean request, Map<String, String> f) throws Refusal {
		String key = key(need(f, "productid"));
		String query;
		try {
			query = decrypt(key, URLDecoder.decode(need(f, "enctext"), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new Refusal(400, "enctext can't be read");
		}
		int at = query.lastIndexOf("&encrypt=");
		if (at < 0 || !rotatedMd5(query.substring(0, at) + key).equals(query.substring(at + 9))) {
			throw new Refusal(403, "bad signature");
		}
		Map<String, String> q = StandInServer.form(query);
		String msisdn = need(q, "msisdn");
		if (request) {
			CODES.put(msisdn, String.format("%06d", random.nextInt(1000000)));
			ASKING.put(msisdn, need(q, "imsi"));
			return "{\"status\":200}";
		}
		if (!need(q, "code").equals(CODES.get(msisdn))) {
			return "{\"status\":601}";
		}
		CODES.remove(msisdn);
		String imsi = ASKING.remove(msisdn);
		if (imsi != null) {
			MSISDNS.put(imsi, msisdn);
		}
		return "{\"status\":200}";
	}

	/** The settings of a SIM, by its IMSI's MCC and MNC. */
	private String settings(String imsi) {
		String country = "0";
		String telco = "";
		int operator = 0;
		for (int i = 0; i < SIMS.length; i++) {
			if (imsi.startsWith(SIMS[i][0])) {
				country = SIMS[i][1];
				telco = SIMS[i][2];
				operator = i + 1;
			}
		}
		StringBuilder charges = new StringBuilder();
		StringBuilder trf = new StringBuilder();
		int n = 0;
		for (String price : new String[] { "1000", "2000", "5000" }) {
			String sep = n++ == 0 ? "" : ",";
			charges.append(sep).append("{\"price\":\"").append(price).append("\",\"dest\":\"9").append(country)
					.append("01\",\"content\":\"PAY").append(price).append("\"}");
			trf.append(sep).append("{\"id\":\"").append(n).append("\",\"price\":\"").append(price).append("\"}");
		}
		return "{\"status\":200,\"countryCode\":" + country + ",\"operatorId\":" + operator + ",\"telco\":\"" + telco
				+ "\",\"bankOperatorId\":30,\"charges\":[" + charges + "],\"trf\":[" + trf + "],\"dcb\":{\"shortCode\":\"9"
				+ country + "99\",\"senderNumber\":\"9" + country + "98\",\"keywords\":[\"PIN_KODE\"],\"codeLength\":\""
				// xl's SMS has the code's digits before the keyword; indosat's and hutchison's
				// code is the keyword, a space and 6 digits
				+ ("xl".equals(telco) ? 6 : 11) + "\",\"telkomselAllowed\":0,\"indosatOnly\":1}}";
	}

	private String bankPage(String bank, Map<String, String> f) {
		StringBuilder page = new StringBuilder("<html><body><h1>Bank payment (" + bank + ")</h1><table>");
		for (Map.Entry<String, String> e : f.entrySet()) {
			page.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue().replace("<", "&lt;"))
					.append("</td></tr>");
		}
		return page.append("</table></body></html>").toString();
	}

	private String need(Map<String, String> f, String name) throws Refusal {
		String value = f.get(name);
		if (value == null || value.isEmpty()) {
			throw new Refusal(400, "missing " + name);
		}
		return value;
	}

	private String key(String productId) throws Refusal {
		String key = KEYS.get(productId);
		if (key == null) {
			throw new Refusal(403, "unknown product " + productId);
		}
		return key;
	}

	/**
	 * Checks the "encrypt" field: the MD5 of the other fields' query and the product's key. The
	 * SDK builds the query from a LinkedHashMap (the order sent) or a HashMap (its order).
	 */
	private void signed(Map<String, String> f, String... required) throws Refusal {
		for (String name : required) {
			need(f, name);
		}
		String productId = f.containsKey("productid") ? f.get("productid") : f.get("productId");
		String key = key(productId);
		Map<String, String> sent = new LinkedHashMap<>(f);
		String encrypt = sent.remove("encrypt");
		if (encrypt == null || !(encrypt.equals(md5(query(sent) + key)) || encrypt.equals(md5(query(new HashMap<>(sent)) + key)))) {
			throw new Refusal(403, "bad signature");
		}
	}

	private static String query(Map<String, String> fields) {
		StringBuilder q = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			q.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		}
		return q.length() == 0 ? "" : q.substring(1);
	}

	private String id() {
		return Long.toString(System.nanoTime(), 36);
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The verification flow's signature: the MD5 with its first and last characters swapped. */
	private static String rotatedMd5(String text) {
		String md5 = md5(URLDecoder.decode(text, StandardCharsets.UTF_8));
		return md5.charAt(md5.length() - 1) + md5.substring(1, md5.length() - 1) + md5.charAt(0);
	}

	/** 3DES-CBC with the key's hex, padded with '0' to 24 characters, and IV "01234567". */
	private static String decrypt(String key, String base64) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
			hex.append(String.format("%02x", b));
		}
		while (hex.length() < 24) {
			hex.append('0');
		}
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(hex.toString().getBytes(StandardCharsets.UTF_8))),
				new IvParameterSpec("01234567".getBytes(StandardCharsets.UTF_8)));
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
	}

	private static class Refusal extends Exception {
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
