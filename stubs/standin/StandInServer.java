/*
 * Stand-in for the SDK makers' servers, the SG server and the GardaTro server, for the tests and the
 * README example. One JDK HttpServer on 127.0.0.1; start() points the settings sg.server.url and
 * gardatro.server.url at it. Answers are computed from the request and from the products a caller
 * registered.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class StandInServer {
	private final HttpServer http;
	private final Map<String, String[]> products = new ConcurrentHashMap<>();
	/** Upload tokens handed out by /sg/log/allow, each with the log received under it ("" before). */
	public final Map<String, String> uploads = new ConcurrentHashMap<>();
	public volatile boolean allowUpload = true;
	public volatile String nameLimit = "{\"length\":\"6,20\",\"msg\":\"6-20 letters or digits\"}";
	public volatile String pwdLimit = "{\"length\":\"6,20\",\"msg\":\"6-20 characters\"}";

	private StandInServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
		System.setProperty("sg.server.url", url() + "/sg");
		System.setProperty("gardatro.server.url", url() + "/gardatro");
	}

	public static StandInServer start() throws IOException {
		return new StandInServer();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Registers a game: the platform and server name init answers, its newest version and "at" JSON. */
	public void addProduct(String productId, String platform, String server, String latestVersion, String at) {
		products.put(productId, new String[] {platform, server, latestVersion, at});
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/sg/apk/")) {
			StringBuilder apk = new StringBuilder();
			while (apk.length() < 20000) {
				apk.append(path).append('\n');
			}
			reply(ex, apk.toString().getBytes("utf-8"));
			return;
		}
		if (path.startsWith("/sg/ad/") || path.startsWith("/gardatro/qr/") || path.equals("/gardatro/zfb_qr")) {
			BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			image.setRGB(0, 0, ex.getRequestURI().toString().hashCode());
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			reply(ex, png.toByteArray());
			return;
		}
		Map<String, String> form = new TreeMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), "utf-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "utf-8"), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
			}
		}
		try {
			reply(ex, answer(path, form, ex.getRemoteAddress().getAddress().getHostAddress()).toString().getBytes("utf-8"));
		} catch (Exception e) {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}

	private JSONObject answer(String path, Map<String, String> form, String clientIp) throws Exception {
		JSONObject data = new JSONObject();
		String[] product = products.get(String.valueOf(form.get("productId")));
		if (path.equals("/sg/init") && product != null) {
			data.put("platform", product[0]).put("server", product[1]).put("ip", clientIp);
		} else if (path.equals("/sg/update") && product != null) {
			data.put("isUpdate", older(form.get("version"), product[2]));
			data.put("url", url() + "/sg/apk/" + form.get("productId") + "-" + product[2] + ".apk");
			data.put("at", product[3]);
		} else if (path.equals("/sg/log/allow") && form.get("uid") != null) {
			data.put("allowUpload", allowUpload);
			if (allowUpload) {
				String token = UUID.randomUUID().toString();
				uploads.put(token, "");
				data.put("t", token);
			}
		} else if (path.equals("/sg/log/upload") && uploads.containsKey(String.valueOf(form.get("t")))) {
			uploads.put(form.get("t"), String.valueOf(form.get("log")));
		} else if (path.equals("/gardatro/order") && form.get("orderId") != null && !form.get("orderId").isEmpty()) {
			StringBuilder post = new StringBuilder();
			for (Map.Entry<String, String> e : form.entrySet()) {
				post.append(post.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
			JSONObject payParam = new JSONObject().put("poststr", post.toString())
					.put("tn", url() + "/gardatro/qr/" + form.get("orderId") + ".png");
			data.put("payParam", payParam.toString());
		} else if (path.equals("/gardatro/user/limit")) {
			data.put("nameLimit", nameLimit).put("pwdLimit", pwdLimit);
		} else {
			return new JSONObject().put("code", 0).put("msg", "refused: " + path + " " + form);
		}
		return new JSONObject().put("code", 1).put("msg", "ok").put("data", data);
	}

	/** True when version a is below b, compared number by number: 1.9 < 1.10. */
	private static boolean older(String a, String b) {
		String[] x = String.valueOf(a).split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q;
			}
		}
		return false;
	}

	private static void reply(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
