// Stand-in for the app's server (the park's server can't be had): a small HTTP server on the loopback address.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's requests from a {@link Store} seeded from {@link #DATA_FILE}: POST {base}/api/{namespace} and
 * RESTful paths with a JSON body (or a multipart form, for form saves), answered with JSON (errorCode "0" = success,
 * errorMessage); GET {base}/files/{name} serves the files of the store, and a path of a file under {@link #WWW}
 * that file (the agreement page, the launch image). Routes are keyed by the path without its
 * leading slash ("api/LoginRequest", "mobile/cardbag/getCouponList"); each area puts its own in a class of its own,
 * registered in {@link #start}.
 */
public class StubServer {

    /** The data file, relative to the working directory (the project root). */
    static final String DATA_FILE = "stubs/server/data.json";
    /** The folder of the files served as they are. */
    static final String WWW = "stubs/server/www";

    private static final Pattern PART_NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the stand-in on the port (0 = a free one) of the loopback address. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, Store.load(new File(DATA_FILE)));
        AccountApi.register(server.routes);
        // each area adds the line registering its own handlers here
        TopicApi.register(server.routes);
        HomeApi.register(server.routes);
        ServiceApi.register(server.routes);
        PayApi.register(server.routes);
        NewsApi.register(server.routes);
        MallApi.register(server.routes);
        RecordsApi.register(server.routes);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            File page = new File(WWW, path);
            if (page.isFile()) {
                send(ex, 200, URLConnection.guessContentTypeFromName(path), Files.readAllBytes(page.toPath()));
                return;
            }
            if (path.startsWith("files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.file(path.substring("files/".length()));
                }
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            JsonObject answer = answer(path, read(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestHeaders().getFirst("Host"));
            if (!answer.has("errorCode")) {
                answer.addProperty("errorCode", "0");
                answer.addProperty("errorMessage", "");
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, byte[] raw, String type, String host) {
        Handler handler = routes.get(path);
        if (handler == null) {
            return Handler.fail("404", "未知的请求：" + path);
        }
        JsonObject body;
        try {
            String text = new String(raw, StandardCharsets.UTF_8);
            body = type != null && type.startsWith("multipart/form-data") ? multipart(raw, type)
                    : text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return Handler.fail("400", "请求格式错误");
        }
        synchronized (store) {
            store.setBaseUrl("http://" + (host != null ? host : "localhost:" + getPort()));
            try {
                return handler.handle(body, store);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Handler.fail("500", "服务器错误：" + e);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A multipart form as a JSON body: a text part as its text, a file part as {fileName, size}. */
    private static JsonObject multipart(byte[] raw, String type) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        JsonObject body = new JsonObject();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher file = FILE_NAME.matcher(part.substring(0, split));
            if (file.find()) {
                JsonObject f = new JsonObject();
                f.addProperty("fileName", utf8(file.group(1)));
                f.addProperty("size", value.length());
                body.add(utf8(name.group(1)), f);
            } else {
                body.addProperty(utf8(name.group(1)), utf8(value));
            }
        }
        return body;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone: argument = port (default 8080). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer: http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getPort() + " (data " + new File(DATA_FILE).getAbsolutePath() + ")");
    }
}
