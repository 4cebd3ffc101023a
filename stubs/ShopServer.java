// Stand-in for the shop's server (not the real one), for running and testing the app on this machine.
// Keeps the products of stubs/products.txt (id|name|price|code|image), and the members and orders it is
// sent, in memory; answers the app's form POSTs as JSONP and serves the product images.
// Start from the project root: java stubs/ShopServer.java [port]   (port 8123 unless given)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class ShopServer {

	static final Map<String, String[]> products = new LinkedHashMap<>();
	static final Map<String, String[]> members = new HashMap<>(); // phone -> id, password
	static final Random random = new Random();
	static int orders;

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(Path.of("stubs/products.txt"))) {
			products.put(line.split("\\|")[0], line.split("\\|"));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8123), 0);
		server.createContext("/Apps123/tabs_getZXProductList", exchange -> answer(exchange, productList(exchange)));
		server.createContext("/Apps123/tabs_saveAppOrderRegMember.action", exchange -> answer(exchange, saveOrder(form(exchange))));
		server.createContext("/Apps123/tabs_memberLogin.action", exchange -> answer(exchange, login(form(exchange))));
		server.createContext("/images/", exchange -> {
			byte[] image = Files.readAllBytes(Path.of("stubs").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName()));
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
		});
		server.start();
		System.out.println("ShopServer on " + server.getAddress());
	}

	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		exchange.setAttribute("form", form);
		return form;
	}

	// JSONP: callback(json), "null" when no jsoncallback is sent
	@SuppressWarnings("unchecked")
	static void answer(HttpExchange exchange, String json) throws IOException {
		String callback = ((Map<String, String>) exchange.getAttribute("form")).get("jsoncallback");
		byte[] body = (callback + "(" + json + ")").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	// the listed products still on sale
	static String productList(HttpExchange exchange) throws IOException {
		StringJoiner list = new StringJoiner(",", "[", "]");
		for (String id : form(exchange).getOrDefault("productIds", "").split(",")) {
			String[] p = products.get(id);
			if (p != null) {
				list.add(String.format("{\"id\":\"%s\",\"productName\":\"%s\",\"price\":\"%s\",\"productCode\":\"%s\",\"imageUrl\":\"http://%s/images/%s\"}",
						p[0], p[1], p[2], p[3], exchange.getRequestHeaders().getFirst("Host"), p[4]));
			}
		}
		return list.toString();
	}

	// an order from a member, or from a new phone, which becomes a member
	static String saveOrder(Map<String, String> order) {
		String phone = order.get("personMobilePhone"), reason = "";
		if (members.values().stream().noneMatch(m -> m[0].equals(order.get("memberId")))) {
			if (members.containsKey(phone)) {
				return "{\"status\":0,\"reason\":\"memberExists\"}";
			}
			String password = String.format("%06d", random.nextInt(1000000));
			members.put(phone, new String[] {String.valueOf(members.size() + 1), password});
			reason = "已为您注册会员，账号为手机号，密码：" + password;
		}
		String orderNo = String.format("SP%tY%<tm%<td%04d", new Date(), ++orders);
		System.out.println("order " + orderNo + ": " + order);
		// a reason only when there is one to tell
		return "{\"status\":1,\"orderNO\":\"" + orderNo + "\"" + (reason.isEmpty() ? "" : ",\"reason\":\"" + reason + "\"") + "}";
	}

	static String login(Map<String, String> form) {
		String[] member = members.get(form.get("loginName"));
		if (member == null || !member[1].equals(form.get("password"))) {
			return "{\"status\":0,\"reason\":\"手机号或密码错误\"}";
		}
		return "{\"status\":1,\"id\":\"" + member[0] + "\"}";
	}
}
