/*
 * Stand-in for the merchant server that the app talks to (not the real server, which cannot be
 * had here). A small working replacement written for this project: it answers the StaticUrl
 * requests the app makes from an in-memory store seeded from stubs/server/seed.json, and writes
 * change that store, so the next read shows them. It listens on 127.0.0.1 only.
 *
 * Start it with: mvn -q test-compile exec:exec@server   [-Dserver.port=8080]   (see README.md)
 */
package merchantserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class MerchantServer {
    public static final String SEED = "stubs/server/seed.json";
    /** A plain placeholder PNG for each image path that the seed names, kept under the same path. */
    private static final String IMAGES = "stubs/server/images";
    private static final String MERCHANT = "/seller/shopapi/";
    private static final String SHOPPING = "/And/shopping/AppAPI/";

    /** Computes the JSON answer of one request from the store. */
    public interface Handler {
        JSONObject handle(Request request) throws Exception;
    }

    /** The query values (URL-decoded) and, for a POST, the JSON body. */
    public static final class Request {
        private final Map<String, String> query;
        final JSONObject body;

        Request(Map<String, String> query, JSONObject body) {
            this.query = query;
            this.body = body;
        }

        /** A query value, or "" when it is absent. */
        public String param(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public MerchantServer(Store store) {
        this.store = store;
        LoginApi.register(this);
        OrderApi.register(this);
        RechargeApi.register(this);
        ShoppingApi.register(this);
        RegistrationApi.register(this);
        ShopApi.register(this);
    }

    /** A request under the merchant base, e.g. merchant("checkmono", ...). */
    void merchant(String name, Handler handler) {
        routes.put(MERCHANT + name, handler);
    }

    /** A request under the shopping AppAPI base, e.g. shopping("searchProducts11.php", ...). */
    void shopping(String file, Handler handler) {
        routes.put(SHOPPING + file, handler);
    }

    public MerchantServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer;
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(path);
        Path image = Paths.get(IMAGES + path);
        if (handler == null && path.endsWith(".png") && Files.isRegularFile(image)) {
            send(exchange, 200, "image/png", Files.readAllBytes(image));
            return;
        }
        if (handler == null) {
            code = 404;
            answer = new JSONObject().toString();
        } else {
            try {
                String body = read(exchange.getRequestBody());
                Request request = new Request(parse(exchange.getRequestURI().getRawQuery()),
                        body.isEmpty() ? new JSONObject() : new JSONObject(body));
                synchronized (store) {
                    answer = handler.handle(request).toString();
                }
            } catch (Exception e) {
                code = 500;
                answer = new JSONObject().toString();
                e.printStackTrace();
            }
        }
        send(exchange, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(key), decode(value));
            }
        }
        return query;
    }

    /** Decodes one query part; the app sends some values unencoded, so a stray '%' is kept. */
    private static String decode(String part) {
        try {
            return URLDecoder.decode(part, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return part;
        }
    }

    /** {"status": status} with the given keys and values added in pairs. */
    static JSONObject answer(boolean status, Object... keysAndValues) throws JSONException {
        JSONObject answer = new JSONObject().put("status", status);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            answer.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return answer;
    }

    /** A copy of the named columns of a row. */
    static JSONObject pick(JSONObject row, String... columns) throws JSONException {
        JSONObject copy = new JSONObject();
        for (String column : columns) {
            copy.put(column, row.optString(column));
        }
        return copy;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : SEED;
        new MerchantServer(Store.load(seed)).start(port);
        System.out.println("Merchant server stand-in on http://127.0.0.1:" + port + " (seed " + seed + ")");
    }
}
