// Stand-in for the game's push server: a tiny loopback HTTP server that takes the registration POST.
package pushserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServer {
	public final List<String> ids = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	/**
	 * Listens on 127.0.0.1 at the port that url_push_server names; each POST to /register with a
	 * form value regId is recorded, printed and answered 200, anything else 400.
	 */
	public PushServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/register", exchange -> {
			String id = null;
			try (InputStream in = exchange.getRequestBody()) {
				for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					if (pair.startsWith("regId=")) {
						id = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
					}
				}
			}
			boolean ok = "POST".equals(exchange.getRequestMethod()) && id != null && !id.isEmpty();
			if (ok) {
				ids.add(id);
				System.out.println("registered " + id);
			}
			exchange.sendResponseHeaders(ok ? 200 : 400, -1);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("push server listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "8090"));
	}
}
