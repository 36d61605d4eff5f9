// Stand-in for the servers the app calls: serves the feeds from a folder, keeps push registrations
// and answers elevation queries, on 127.0.0.1:80 and :443 (stubs/hosts points the app's host names here).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A file is served from {@code <folder>/<host without "www.">/<path>}; the host names in ALIASES
 * share the folder they name. A missing file answers 404.
 */
public class FeedServer implements HttpHandler {

	private static final String HOST = "127.0.0.1";
	private static final String PUSH_HOST = "ski-portal.example";
	private static final String PUSH_PATH = "/mobile_register/push_notifications";
	private static final String ELEVATION_HOST = "open.mapquestapi.com";
	private static final String ELEVATION_PATH = "/elevation/v1/profile";
	private static final String PASSWORD = "changeit";

	private static final Map<String, String> ALIASES = new HashMap<String, String>();
	static {
		for (String alias : new String[] { "weather-host.example", "skiresorts.example", "ski-portal.example",
				"resort-portal.example", "resorts.example" }) {
			ALIASES.put(alias, "ski-resorts.example");
		}
	}

	// latitude, longitude and height in metres of the points the elevation service knows
	private static final double[][] POINTS = {
			// Kopaonik: Pancicev vrh, Suvo Rudiste, Karaman, Jaram
			{ 43.2737, 20.8167, 2017 }, { 43.2856, 20.8008, 1770 }, { 43.2940, 20.8130, 1934 }, { 43.3040, 20.7880, 1580 },
			// Tornik: the peak, the ski centre's base, Ribnica lake
			{ 43.6600, 19.6440, 1496 }, { 43.6670, 19.6580, 1110 }, { 43.6980, 19.6620, 960 },
			// Stara planina: Babin zub, Jabucko ravniste, Midzor
			{ 43.3700, 22.6140, 1758 }, { 43.3580, 22.6000, 1500 }, { 43.3960, 22.6770, 2169 } };

	private final File folder;
	// token -> type, in the order they were registered
	private final Map<String, String> registrations = new LinkedHashMap<String, String>();
	private HttpServer http;
	private HttpsServer https;

	public FeedServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception {
		FeedServer server = new FeedServer(new File(args.length > 0 ? args[0] : "stubs/feeds"));
		server.start();
		System.out.println("Serving " + server.folder + " on " + HOST + ":80 and :443");
	}

	public synchronized void start() throws Exception {
		SSLContext context = sslContext();
		http = HttpServer.create(new InetSocketAddress(HOST, 80), 0);
		http.createContext("/", this);
		http.start();
		https = HttpsServer.create(new InetSocketAddress(HOST, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(context));
		https.createContext("/", this);
		https.start();
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
		if (https != null) {
			https.stop(0);
			https = null;
		}
	}

	/**
	 * The push registrations the app holds on this server: token -> type.
	 */
	public synchronized Map<String, String> getRegistrations() {
		return new LinkedHashMap<String, String>(registrations);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = (host == null ? "" : host).replaceFirst(":\\d+$", "").toLowerCase().replaceFirst("^www\\.", "");
			String path = exchange.getRequestURI().getPath();
			if (host.equals(PUSH_HOST) && (path + "/").startsWith(PUSH_PATH + "/")) {
				push(exchange, path.substring(PUSH_PATH.length()));
			} else if (host.equals(ELEVATION_HOST) && path.equals(ELEVATION_PATH)) {
				elevation(exchange);
			} else {
				file(exchange, ALIASES.containsKey(host) ? ALIASES.get(host) : host, path);
			}
		} finally {
			exchange.close();
		}
	}

	// POST <path> with type and token adds a registration; DELETE <path>/<token> removes one.
	private void push(HttpExchange exchange, String rest) throws IOException {
		String method = exchange.getRequestMethod();
		if (method.equals("POST") && rest.isEmpty()) {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : new String(read(exchange.getRequestBody()), "UTF-8").split("&")) {
				String[] keyValue = pair.split("=", 2);
				if (keyValue.length == 2) {
					form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
				}
			}
			String token = form.get("token");
			if (token == null || token.isEmpty() || form.get("type") == null) {
				send(exchange, 400, "text/plain; charset=UTF-8", "type and token are required");
				return;
			}
			synchronized (this) {
				registrations.put(token, form.get("type"));
			}
			send(exchange, 200, "text/plain; charset=UTF-8", token);
		} else if (method.equals("DELETE") && rest.length() > 1) {
			String token = URLDecoder.decode(rest.substring(1), "UTF-8");
			boolean removed;
			synchronized (this) {
				removed = registrations.remove(token) != null;
			}
			send(exchange, removed ? 200 : 404, "text/plain; charset=UTF-8", removed ? token : "no such registration");
		} else {
			send(exchange, 405, "text/plain; charset=UTF-8", "method not allowed");
		}
	}

	// latLngCollection holds lat,lng pairs; each gets the height of the nearest point of POINTS.
	private void elevation(HttpExchange exchange) throws IOException {
		String coordinates = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String param : (query == null ? "" : query).split("&")) {
			if (param.startsWith("latLngCollection=")) {
				coordinates = URLDecoder.decode(param.substring("latLngCollection=".length()), "UTF-8");
			}
		}
		String[] numbers = coordinates == null ? new String[0] : coordinates.split(",");
		StringBuilder json = new StringBuilder("{\"elevationProfile\":[");
		try {
			for (int i = 0; i + 1 < numbers.length; i += 2) {
				double latitude = Double.parseDouble(numbers[i].trim());
				double longitude = Double.parseDouble(numbers[i + 1].trim());
				if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
					throw new NumberFormatException(coordinates);
				}
				// Any coordinate gets a height, taken from the nearest of ten fixed points rather
				// than terrain data. Each entry has only a height, without the distance that
				// MapQuest's profile also gives.
				json.append(i == 0 ? "" : ",").append("{\"height\":").append(nearestHeight(latitude, longitude)).append('}');
			}
		} catch (NumberFormatException e) {
			numbers = new String[0];
		}
		if (numbers.length < 2 || numbers.length % 2 != 0) {
			send(exchange, 400, "application/json", "{\"info\":{\"messages\":[\"Invalid latLngCollection\"]}}");
			return;
		}
		send(exchange, 200, "application/json", json.append("]}").toString());
	}

	private static int nearestHeight(double latitude, double longitude) {
		double[] nearest = null;
		double best = Double.MAX_VALUE;
		for (double[] point : POINTS) {
			double dy = latitude - point[0];
			double dx = (longitude - point[1]) * Math.cos(Math.toRadians(latitude));
			if (dx * dx + dy * dy < best) {
				best = dx * dx + dy * dy;
				nearest = point;
			}
		}
		return (int) nearest[2];
	}

	private void file(HttpExchange exchange, String host, String path) throws IOException {
		File file = new File(new File(folder, host), path);
		if (!exchange.getRequestMethod().equals("GET") || !file.isFile()
				|| !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
			send(exchange, 404, "text/plain; charset=UTF-8", "not found");
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		String name = file.getName();
		String start = new String(body, 0, Math.min(body.length, 5), "UTF-8");
		String type;
		if (name.endsWith(".png")) {
			type = "image/png";
		} else if (name.endsWith(".jpg")) {
			type = "image/jpeg";
		} else if (name.endsWith(".xml") || start.startsWith("<?xml")) {
			type = "text/xml; charset=UTF-8";
		} else if (name.endsWith(".html") || start.startsWith("<")) {
			type = "text/html; charset=UTF-8";
		} else {
			type = "text/plain; charset=UTF-8";
		}
		send(exchange, 200, type, body);
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes("UTF-8"));
	}

	// Each answer closes its connection, so no client keeps one to a server that a test has stopped.
	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	// The certificate for the elevation host, made by keytool when the key store is missing. The
	// test JVM trusts the same file (javax.net.ssl.trustStore), which it reads at its first TLS use.
	private static SSLContext sslContext() throws Exception {
		File keyStoreFile = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks"));
		if (!keyStoreFile.exists()) {
			keyStoreFile.getAbsoluteFile().getParentFile().mkdirs();
			// The self-signed certificate names only ELEVATION_HOST. Unlike at the real hosts, an
			// HTTPS request to any other host name here fails hostname checks.
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-alias", ELEVATION_HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=" + ELEVATION_HOST, "-ext", "SAN=dns:" + ELEVATION_HOST, "-storetype", "PKCS12",
					"-keystore", keyStoreFile.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
					.inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool could not make " + keyStoreFile);
			}
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keyStoreFile);
		try {
			keyStore.load(in, PASSWORD.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

}
