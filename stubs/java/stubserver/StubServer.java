/*
 * Stand-in for the app's servers (question bank, account, shop, crash-log upload): one loopback
 * HTTP server (JDK com.sun.net.httpserver) that answers the endpoints the app's jobs call, computed
 * from the JSON data it was started with and changed by the calls that change data. The app reaches
 * it only through the system property api.host (for example http://127.0.0.1:18080).
 * Start: java -cp ... stubserver.StubServer <port> <data.json>...
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** One endpoint: computes the answer (serialized with Gson) from the request and the data. */
    public interface Endpoint {
        Object answer(Request request, JsonObject data) throws Exception;
    }

    /** What an endpoint sees of a request: method, path, query and form parameters, body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public long longParam(String name, long fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // Each area registers its endpoints here.
        AppEndpoints.register(this);
        MallEndpoints.register(this);
        TikuEndpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for the api.host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public JsonObject data() {
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(exchange, body);
        Endpoint endpoint = endpoints.get(request.path);
        int status = 200;
        String answer;
        try {
            if (endpoint == null) {
                status = 404;
                answer = "{\"error\":\"no such endpoint: " + request.path + "\"}";
            } else {
                Object result;
                synchronized (data) {
                    result = endpoint.answer(request, data);
                }
                answer = result instanceof String ? (String) result : gson.toJson(result);
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"error\":" + gson.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Merges the top-level keys of each JSON file into one data object. */
    public static JsonObject load(String... files) throws IOException {
        JsonObject merged = new JsonObject();
        for (String file : files) {
            try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    merged.add(e.getKey(), e.getValue());
                }
            }
        }
        return merged;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String[] files = new String[Math.max(0, args.length - 1)];
        System.arraycopy(args, Math.min(1, args.length), files, 0, files.length);
        StubServer server = new StubServer(port, load(files)).start();
        System.out.println("stand-in server on " + server.url());
    }
}
