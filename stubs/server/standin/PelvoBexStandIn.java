/*
 * Stand-in for the PelvoBex SDK server, which can't be had here. Mounted under /pelvobex/; fields
 * come from the query or a form body. It answers with the JSON that BaseResult and the entities
 * read ("result" 1 is success, else 0 with "desc"):
 *   user      guest sign-up (no uid) or sign-in (uid, token)     -> UserInfo keys
 *   order     new order from good_id, good_name, price, currency -> OrderInfo keys
 *   purchase  the order of orderId                               -> PurchaseInfo keys
 *   recharge  point-card top-up of amount, currencyCode          -> RechargeInfo keys
 *   vouchers  the pay channels and point cards of an appid, ver  -> "records" for parseVouchers
 *   privacy, cards  plain pages for the privacy and point-card dialogs
 */
package standin;

import static standin.StandInServer.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PelvoBexStandIn implements HttpHandler {

	/** Pay channels: platform_type (1 mol .. 5 unipin), channel code, name, type ("3" is a point card). */
	private static final String[][] CHANNELS = {
			{ "1", "molpoints", "MOLPoints", "1" }, { "2", "dtac", "DTAC", "2" },
			{ "3", "bank", "Bank transfer", "1" }, { "4", "play", "Google Play", "1" },
			{ "5", "upoint", "UniPin", "1" }, { "1", "truemoney", "TrueMoney card", "3" },
			{ "1", "cashcard", "Cash card", "3" } };

	/** Virtual gold a unit of each currency buys. */
	private static final Map<String, Integer> RATES = Map.of("THB", 10, "USD", 300, "IDR", 1);

	private final AtomicInteger ids = new AtomicInteger(1000);
	private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> in = StandInServer.form(exchange.getRequestURI().getRawQuery());
		in.putAll(StandInServer.form(StandInServer.body(exchange)));
		String path = exchange.getRequestURI().getPath().substring("/pelvobex/".length());
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pelvobex/";
		String json;
		switch (path) {
			case "user": json = user(in); break;
			case "order": json = order(in); break;
			case "purchase": json = purchase(in, base); break;
			case "recharge": json = recharge(in, base); break;
			case "vouchers": json = vouchers(in); break;
			case "privacy":
				StandInServer.send(exchange, 200, "text/html", "<html><body><h1>Privacy Policy</h1>"
						+ "<p>The game keeps your user id and orders to deliver what you buy.</p></body></html>");
				return;
			case "cards":
				StringBuilder page = new StringBuilder("<html><body><h1>Point cards</h1><ul>");
				for (String[] c : CHANNELS) {
					if (c[3].equals("3")) {
						page.append("<li>").append(c[2]).append("</li>");
					}
				}
				StandInServer.send(exchange, 200, "text/html", page.append("</ul></body></html>").toString());
				return;
			default:
				StandInServer.send(exchange, 404, "text/plain", "no such call: " + path);
				return;
		}
		StandInServer.send(exchange, 200, "application/json", json);
	}

	private static String fail(String desc) {
		return "{\"result\":0,\"desc\":" + quote(desc) + "}";
	}

	private static String ok(Map<String, String> fields) {
		StringBuilder sb = new StringBuilder("{\"result\":1,\"desc\":\"ok\"");
		fields.forEach((k, v) -> sb.append(',').append(quote(k)).append(':').append(quote(v)));
		return sb.append('}').toString();
	}

	private String user(Map<String, String> in) {
		String uid = in.get("uid");
		if (uid == null) {
			uid = String.valueOf(ids.incrementAndGet());
			Map<String, String> user = new ConcurrentHashMap<>();
			user.put("uid", uid);
			user.put("token", UUID.randomUUID().toString());
			user.put("nickname", "guest" + uid);
			user.put("logintype", "0");
			user.put("android_id", in.getOrDefault("android_id", ""));
			users.put(uid, user);
			return ok(user);
		}
		Map<String, String> user = users.get(uid);
		if (user == null || !user.get("token").equals(in.get("token"))) {
			return fail("unknown user or wrong token");
		}
		return ok(user);
	}

	private String order(Map<String, String> in) {
		for (String key : new String[] { "good_id", "price", "currency" }) {
			if (!in.containsKey(key)) {
				return fail(key + " missing");
			}
		}
		String id = "PB" + ids.incrementAndGet();
		Map<String, String> order = new ConcurrentHashMap<>();
		order.put("orderId", id);
		order.put("price", in.get("price"));
		order.put("currency", in.get("currency"));
		order.put("goodName", in.getOrDefault("good_name", in.get("good_id")));
		orders.put(id, order);
		return ok(Map.of("order_id", id, "good_id", in.get("good_id")));
	}

	private String purchase(Map<String, String> in, String base) {
		Map<String, String> order = orders.get(in.getOrDefault("orderId", ""));
		if (order == null) {
			return fail("no such order");
		}
		Map<String, String> out = new ConcurrentHashMap<>(order);
		out.put("cardDescUrl", base + "cards");
		return ok(out);
	}

	private String recharge(Map<String, String> in, String base) {
		Integer rate = RATES.get(in.get("currencyCode"));
		if (rate == null) {
			return fail("unsupported currency");
		}
		int amount;
		try {
			amount = Integer.parseInt(in.get("amount"));
		} catch (NumberFormatException e) {
			return fail("bad amount");
		}
		if (amount <= 0) {
			return fail("bad amount");
		}
		return ok(Map.of("referenceId", "R" + ids.incrementAndGet(), "amount", String.valueOf(amount),
				"currencyCode", in.get("currencyCode"), "virtualCurrencyName", "gold",
				"virtualCurrencyRate", String.valueOf(rate), "cardDescUrl", base + "cards"));
	}

	private String vouchers(Map<String, String> in) {
		String appid = in.get("appid");
		if (appid == null) {
			return fail("appid missing");
		}
		String ver = in.getOrDefault("ver", "0");
		StringBuilder sb = new StringBuilder("{\"result\":1,\"desc\":\"ok\",\"records\":[");
		for (int i = 0; i < CHANNELS.length; i++) {
			String[] c = CHANNELS[i];
			sb.append(i == 0 ? "" : ",").append("{\"id\":").append(quote(appid + "-" + (i + 1)))
					.append(",\"appid\":").append(quote(appid)).append(",\"ver\":").append(quote(ver))
					.append(",\"platform_type\":").append(quote(c[0])).append(",\"channel_code\":")
					.append(quote(c[1])).append(",\"channel_name\":").append(quote(c[2]))
					.append(",\"type\":").append(quote(c[3])).append('}');
		}
		return sb.append("]}").toString();
	}
}
