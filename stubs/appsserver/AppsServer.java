/*
 * Stand-in for the apps server (www.apps.example), which can't be had here. It listens on
 * 127.0.0.1 port 80 and answers GET /listapps.php with the apps of a data file in the shape that
 * LaunchedApplicationsBroker reads, and GET /<logo> with each app's logo file.
 *
 * The data file has one app a line: id|name|logo|url|ispublish|desc, where logo is the path of
 * an image file relative to the data file's folder.
 */
package appsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsServer {

	public static HttpServer start(Path dataFile) throws IOException {
		List<String> apps = Files.readAllLines(dataFile, StandardCharsets.UTF_8);
		Map<String, Path> logos = new HashMap<String, Path>();
		for (String app : apps) {
			String logo = app.split("\\|")[2];
			logos.put("/" + logo, dataFile.toAbsolutePath().getParent().resolve(logo));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/listapps.php"))
				send(exchange, 200, listApps(apps, exchange.getRequestHeaders().getFirst("Host")));
			else if (logos.containsKey(path))
				send(exchange, 200, Files.readAllBytes(logos.get(path)));
			else
				send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
		});
		server.start();
		return server;
	}

	/** One JSON object: the apps under the keys "0", "1", ..., then their count under "count". */
	static byte[] listApps(List<String> apps, String host) {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < apps.size(); i++) {
			String[] field = apps.get(i).split("\\|", 6);
			json.append(quote(String.valueOf(i))).append(":{")
					.append("\"id\":").append(quote(field[0]))
					.append(",\"name\":").append(quote(field[1]))
					.append(",\"logopath\":").append(quote("http://" + host + "/" + field[2]))
					.append(",\"url\":").append(quote(field[3]))
					.append(",\"ispublish\":").append(Integer.parseInt(field[4]))
					.append(",\"desc\":").append(quote(field[5])).append("},");
		}
		json.append("\"count\":").append(apps.size()).append('}');
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	static String quote(String text) {
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\')
				quoted.append('\\').append(c);
			else if (c < ' ')
				quoted.append(String.format("\\u%04x", (int) c));
			else
				quoted.append(c);
		}
		return quoted.append('"').toString();
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]));
		System.out.println("apps server on http://127.0.0.1:80 with " + args[0]);
	}
}
