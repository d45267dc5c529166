/*
 * Stand-in for the app's outside services on this machine (not part of the app): starts the
 * account server (AccountServer), the storage bucket (BucketServer) and WeChat Pay's order
 * service (WechatPayServer) on the addresses of src/main/res/values/config.xml. Run from the
 * project root.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServers {

    private StubServers() {
    }

    /**
     * Starts the three servers once per JVM (again after stop()); later calls do nothing. Their
     * data lives in the system properties, in JDK types only, so every copy of these classes
     * (Robolectric loads one per sandbox) starts, stops, resets and reads the same servers.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperties().containsKey("stubserver.started")) {
            return;
        }
        Map<String, String> urls = settings();
        System.getProperties().put("stubserver.started", Arrays.asList(
                serve(urls.get("api_base_url"), new AccountServer()),
                serve(urls.get("oss_base_url"), new BucketServer()),
                serve(urls.get("wechat_pay_url"), new WechatPayServer())));
    }

    /** Stops the three servers (for a test of the servers being down); start() restarts them. */
    @SuppressWarnings("unchecked")
    public static synchronized void stop() {
        Object servers = System.getProperties().remove("stubserver.started");
        if (servers != null) {
            ((List<HttpServer>) servers).forEach(server -> server.stop(0));
        }
    }

    /** Forgets all accounts, orders and feedback. */
    public static void reset() {
        accounts().clear();
        orders().clear();
        feedback().clear();
        slowListings().clear();
    }

    /** Marks a WeChat Pay order paid (recorded now if it was not yet placed). */
    public static void markPaid(String orderNo) {
        orders().computeIfAbsent(orderNo, k -> new ConcurrentHashMap<>()).put("trade_state", "SUCCESS");
    }

    /** Makes the bucket answer the listing of prefix that many milliseconds late (a slow network). */
    public static void slowListing(String prefix, long millis) {
        slowListings().put(prefix, millis);
    }

    static Map<String, Long> slowListings() {
        return shared("slowListings", ConcurrentHashMap::new);
    }

    /** The feedback received, each entry the form fields sent. */
    public static List<Map<String, String>> feedback() {
        return shared("feedback", () -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
    }

    /** Accounts by user name; each holds the user's fields, "password" as the app sent it. */
    static Map<String, Map<String, Object>> accounts() {
        return shared("accounts", ConcurrentHashMap::new);
    }

    /** WeChat Pay orders by order number; each holds the order's fields and its "trade_state". */
    static Map<String, Map<String, String>> orders() {
        return shared("orders", ConcurrentHashMap::new);
    }

    @SuppressWarnings("unchecked")
    private static <T> T shared(String name, Supplier<T> create) {
        return (T) System.getProperties().computeIfAbsent("stubserver." + name, k -> create.get());
    }

    /** The string settings of config.xml, by name. */
    private static Map<String, String> settings() throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        Map<String, String> settings = new HashMap<>();
        Matcher m = Pattern.compile("<string name=\"(\\w+)\"[^>]*>([^<]*)</string>").matcher(xml);
        while (m.find()) {
            settings.put(m.group(1), m.group(2).trim());
        }
        return settings;
    }

    private static HttpServer serve(String url, HttpHandler handler) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool());  // a slow answer holds up no other
        server.start();
        return server;
    }

    /** Decodes "a=1&b=2" (form body or query string) into its fields. */
    static Map<String, String> parse(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The request body's form fields. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static void sendJson(HttpExchange exchange, Object value) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
