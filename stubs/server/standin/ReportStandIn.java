/*
 * Stand-in for the analytics report server (the reports of com.norbetro.analysis), which can't be
 * had here. Reports are POSTed, form encoded, to /report/<primary|backup>/<start|reg|login|cost|mission>.
 * It keeps each report it can read, with its fields, and answers {"result":1}; a report on another
 * path, or without a numeric appId, is not kept and gets {"result":0}.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportStandIn implements HttpHandler {

	/** A report as kept: its address set (primary or backup), its kind and its fields. */
	public static class Report {
		public final String set;
		public final String kind;
		public final Map<String, String> fields;

		Report(String set, String kind, Map<String, String> fields) {
			this.set = set;
			this.kind = kind;
			this.fields = fields;
		}
	}

	/** Every report kept, in the order received. */
	public static final List<Report> received = new CopyOnWriteArrayList<>();

	private static final List<String> SETS = Arrays.asList("primary", "backup");
	private static final List<String> KINDS = Arrays.asList("start", "reg", "login", "cost", "mission");

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String body = StandInServer.body(exchange);
		int result = 0;
		if ("POST".equals(exchange.getRequestMethod()) && path.length == 4
				&& SETS.contains(path[2]) && KINDS.contains(path[3])) {
			try {
				Map<String, String> fields = StandInServer.form(body);
				if (fields.getOrDefault("appId", "").matches("-?[0-9]+")) {
					received.add(new Report(path[2], path[3], fields));
					result = 1;
				}
			} catch (IllegalArgumentException e) {
				// a body that is not form encoded
			}
		}
		StandInServer.send(exchange, 200, "application/json", "{\"result\":" + result + "}");
	}
}
