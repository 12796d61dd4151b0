// Stand-in for the car dealer's server (gcm_server.php and roadside_assistance.php),
// which cannot be had here. It answers the app's requests from the data files in
// stubs/dealer and keeps what the app sends.
package dealer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class DealerServer {

	private static final String[] KINDS = {
		"get_app_settings", "fetch_click_to_call", "get_rate_us_url", "get_review_us_url",
		"fetch_fence_list", "register", "unregister", "save_my_information", "read", "send_me_a_push"
	};
	private static final Set<String> KEPT_KINDS = Set.of(
		"register", "unregister", "save_my_information", "read", "send_me_a_push");

	private final HttpServer server;
	private final Map<String, String> answers = new ConcurrentHashMap<>();
	private final Map<String, List<Map<String, String>>> kept = new ConcurrentHashMap<>();

	private DealerServer(HttpServer server) {
		this.server = server;
	}

	public static DealerServer start(int port) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			DealerServer dealer = new DealerServer(http);
			http.createContext("/", dealer::handle);
			http.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "dealer-server");
				t.setDaemon(true);
				return t;
			}));
			http.start();
			return dealer;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public DealerServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public void setAnswer(String request, String body) {
		if (body == null) {
			answers.remove(request);
		} else {
			answers.put(request, body);
		}
	}

	public List<Map<String, String>> kept(String kind) {
		return kept.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		DealerServer dealer = start(port);
		System.out.println("[dealer server] listening on port " + dealer.port());
		try {
			Thread.currentThread().join();
		} catch (InterruptedException e) {
			dealer.stop();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			System.out.println("[dealer server] " + exchange.getRequestMethod() + " " + uri);
			String path = uri.getPath() == null ? "" : uri.getPath();
			if (path.endsWith("/gcm_server.php")) {
				gcmServer(exchange, decode(uri.getRawQuery()));
			} else if (path.endsWith("/roadside_assistance.php")) {
				send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(data("roadside.html")));
			} else if (path.contains("/images/")) {
				Path image = data("images").resolve(path.substring(path.lastIndexOf('/') + 1));
				if (Files.isRegularFile(image)) {
					send(exchange, 200, "image/png", Files.readAllBytes(image));
				} else {
					send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
				}
			} else {
				send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
			}
		} finally {
			exchange.close();
		}
	}

	private void gcmServer(HttpExchange exchange, Map<String, String> params) throws IOException {
		String kind = null;
		for (String k : KINDS) {
			if ("true".equals(params.get(k))) {
				kind = k;
				break;
			}
		}
		if (kind == null) {
			send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
			return;
		}
		if (KEPT_KINDS.contains(kind)) {
			kept(kind).add(Collections.unmodifiableMap(params));
		}
		String type = "text/plain; charset=utf-8";
		String body;
		String override = answers.get(kind);
		if (override != null) {
			body = override;
		} else if (kind.equals("get_app_settings")) {
			type = "application/json; charset=utf-8";
			body = Files.readString(data("settings.json"));
		} else if (kind.equals("fetch_click_to_call")) {
			String method = params.get("contact_method");
			String value = method == null ? null : properties("contacts.properties").getProperty(method);
			body = "contactus" + (value == null ? "" : value);
		} else if (kind.equals("get_rate_us_url")) {
			body = properties("urls.properties").getProperty("rate_us_url", "");
		} else if (kind.equals("get_review_us_url")) {
			body = properties("urls.properties").getProperty("review_us_url", "");
		} else if (kind.equals("fetch_fence_list")) {
			type = "application/json; charset=utf-8";
			body = Files.readString(data("fences.json"));
		} else {
			body = "1";
		}
		send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> decode(String rawQuery) {
		Map<String, String> params = new LinkedHashMap<>();
		if (rawQuery == null || rawQuery.isEmpty()) {
			return params;
		}
		for (String pair : rawQuery.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}

	private static Properties properties(String name) throws IOException {
		Properties properties = new Properties();
		properties.load(new StringReader(Files.readString(data(name))));
		return properties;
	}

	private static Path data(String name) {
		return Paths.get(System.getProperty("dealer.data", "stubs/dealer")).resolve(name);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
