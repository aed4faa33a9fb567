// Stand-in for the app's server http://appserver.example/MobiSoftManage/, used by the tests and the start command.
// Clients reach it through the JVM's http.proxyHost/http.proxyPort, so request URIs arrive in absolute form.
// User_Logo answers the user's logo as Base64 text, empty for an unknown user.
// Data comes from stubs/data.json and images from stubs/upload/, relative to the current directory.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class Server {
	private static final String ROOT = "/MobiSoftManage/";

	public static HttpServer start(int port) throws IOException {
		JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		Path upload = Path.of("stubs/upload");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(ROOT, exchange -> {
			try {
				handle(exchange, data, upload);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	private static void handle(HttpExchange ex, JsonObject data, Path upload) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		JsonObject lists = data.getAsJsonObject("lists");
		switch (path.startsWith(ROOT) ? path.substring(ROOT.length()) : path) {
			case "Port/Channel_Json" -> json(ex, data.get("channels"));
			case "Port/Adv_Json" -> json(ex, data.get("ads"));
			case "Port/Weather_Json" -> json(ex, data.get("weather"));
			case "Port/List_Json" -> {
				JsonArray page = new JsonArray();
				JsonArray all = lists.has(q.getOrDefault("chid", "")) ? lists.getAsJsonArray(q.get("chid")) : new JsonArray();
				int p = parse(q.get("page"), 1), size = parse(q.get("size"), 10);
				for (int i = Math.max(0, (p - 1) * size); i < Math.min(all.size(), p * size); i++)
					page.add(all.get(i));
				json(ex, page);
			}
			case "Port/User_Json" -> {
				JsonElement user = find(data.getAsJsonArray("users"), "id", q.get("id"));
				json(ex, user == null ? new JsonArray() : user);
			}
			case "Port/User_Logo" -> {
				JsonElement user = find(data.getAsJsonArray("users"), "id", q.get("id"));
				String logo = user == null ? null : str(user, "logo");
				byte[] png = logo == null ? new byte[0] : Files.readAllBytes(upload.resolve(logo));
				send(ex, 200, "text/plain; charset=utf-8", Base64.getEncoder().encode(png));
			}
			case "Port/Adv_Page" -> page(ex, find(data.getAsJsonArray("ads"), "id", q.get("id")), null);
			case "Port/Channel_Page" -> {
				String chid = q.get("chid");
				JsonElement channel = null;
				for (JsonElement top : data.getAsJsonArray("channels")) {
					if (channel == null && chid != null && chid.equals(str(top, "chid")))
						channel = top;
					if (channel == null)
						channel = find(top.getAsJsonObject().getAsJsonArray("son"), "chid", chid);
				}
				page(ex, channel, chid != null && lists.has(chid) ? lists.getAsJsonArray(chid) : null);
			}
			case "Port/Content_Page" -> {
				JsonElement item = null;
				for (String key : lists.keySet())
					if (item == null)
						item = find(lists.getAsJsonArray(key), "id", q.get("id"));
				page(ex, item, null);
			}
			default -> {
				String name = path.startsWith(ROOT + "upload/") ? path.substring((ROOT + "upload/").length()) : "";
				Path file = upload.resolve(name);
				if (!name.isEmpty() && !name.contains("/") && Files.isRegularFile(file))
					send(ex, 200, "image/png", Files.readAllBytes(file));
				else
					notFound(ex);
			}
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private static int parse(String s, int fallback) {
		return s != null && s.matches("-?\\d{1,9}") ? Integer.parseInt(s) : fallback;
	}

	private static String str(JsonElement e, String field) {
		JsonElement v = e.getAsJsonObject().get(field);
		return v == null || v.isJsonNull() ? null : v.getAsString();
	}

	private static JsonElement find(JsonArray array, String field, String value) {
		if (array != null && value != null)
			for (JsonElement e : array)
				if (value.equals(str(e, field)))
					return e;
		return null;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void page(HttpExchange ex, JsonElement bean, JsonArray items) throws IOException {
		if (bean == null) {
			notFound(ex);
			return;
		}
		String title = esc(str(bean, "title"));
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
				.append(title).append("</title></head>\n<body><h1>").append(title).append("</h1>\n");
		if (items != null && !items.isEmpty()) {
			html.append("<ul>\n");
			for (JsonElement item : items)
				html.append("<li>").append(esc(str(item, "title"))).append("</li>\n");
			html.append("</ul>\n");
		}
		send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void json(HttpExchange ex, JsonElement body) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void notFound(HttpExchange ex) throws IOException {
		send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
