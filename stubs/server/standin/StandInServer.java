/*
 * Stand-in for the servers that the SDK talks to and that can't be had here, in one program on
 * this machine: the payment server (billing: it never answers paid), the PelvoBex SDK server and
 * the analytics report server. The app's SERVER_URL setting points at it.
 * Start (after mvn test-compile):
 * java -cp target/test-classes standin.StandInServer [port [productId=signingKey ...]]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/report/", new ReportStandIn());
		server.createContext("/pelvobex/", new PelvoBexStandIn());
		server.createContext("/pay/", new PayStandIn());
		server.start();
		return server;
	}

	/** The request's body as text. */
	static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/** The fields of a query or form body, in their order, decoded. */
	static Map<String, String> form(String query) {
		Map<String, String> fields = new LinkedHashMap<>();
		if (query == null || query.isEmpty()) {
			return fields;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A JSON string literal. */
	static String quote(String text) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : String.valueOf(text).toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		for (int i = 1; i < args.length; i++) {
			String[] product = args[i].split("=", 2);
			PayStandIn.KEYS.put(product[0], product[1]);
		}
		start(port);
		System.out.println("stand-in servers on http://localhost:" + port);
	}
}
