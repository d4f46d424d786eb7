/*
 * Replacement for the app's backend (the real one cannot be had here): a plain JDK HTTPS server on
 * 127.0.0.1:8091 that answers the app's form POSTs (authinfo = {ServiceID:<id>}, datainfo = JSON)
 * with {ResponseCode, ResponseMessage, ResponseData}. Entities live in memory, seeded from
 * stubs/seed.json. Run alone: see README.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public static final int PORT = 8091;
    private static final Pattern SERVICE_ID = Pattern.compile("ServiceID\\s*:\\s*\"?(\\d+)");

    /** The seed data, changed in place by the services. */
    public final JsonObject data;
    private final Account account = new Account(this);
    private final Home home = new Home(this);
    private final Inquiry inquiry = new Inquiry(this);
    private final Reading reading = new Reading(this);
    private final Children children = new Children(this);
    private final Folic folic = new Folic(this);
    private final Services services = new Services(this);
    final Circle circle = new Circle(this);
    private final Dynamics dynamics = new Dynamics(this);
    private final Guides guides = new Guides(this);
    private final List<BiFunction<String, JsonObject, JsonObject>> areas = Arrays.asList(account::answer, home::answer,
            inquiry::answer, reading::answer, children::answer, folic::answer, services::answer, circle::answer,
            dynamics::answer, guides::answer);
    private HttpServer http;

    public BackendServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seedFile().toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static File seedFile() {
        File here = new File("stubs/seed.json");
        return here.exists() ? here : new File("../stubs/seed.json");
    }

    public BackendServer start() throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http = https;
        http.createContext("/MZjksc/base/Service", this::handle);
        http.createContext("/MZjksc/static/read/", this::page);
        http.createContext("/MZjksc/static/upload/", this::page);
        http.createContext("/MZjksc/static/video/", this::page);
        http.createContext("/s6/weather/forecast", this::weather);
        http.start();
        return this;
    }

    /**
     * TLS with the key in stubs/backend.p12 (password "backend"): a self-signed certificate for the
     * app's host names, which the tests' JVM trusts (javax.net.ssl.trustStore, set in the pom).
     */
    static SSLContext tls() throws IOException {
        char[] password = "backend".toCharArray();
        try (InputStream in = new FileInputStream(new File(seedFile().getParentFile(), "backend.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> form = readForm(exchange);
            Matcher m = SERVICE_ID.matcher(form.getOrDefault("authinfo", ""));
            reply = m.find() ? service(m.group(1), parse(form.get("datainfo")))
                    : fail("缺少ServiceID");
        } catch (RuntimeException e) {
            reply = fail("请求数据有误");
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        // one request a connection: a client's pooled connection never outlives a stopped server
        exchange.getResponseHeaders().add("Connection", "close");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * An article's page, /MZjksc/static/read/<ReadID>.html, an uploaded file, or a video: every
     * /MZjksc/static/video/ address plays the one plain clip stubs/video.mp4, and every picture
     * address that no upload holds shows the one plain picture stubs/picture.jpg.
     */
    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String html = path.contains("/upload/") ? null : reading.page(name.replace(".html", ""));
        byte[] body = html != null ? html.getBytes(StandardCharsets.UTF_8)
                : path.contains("/video/") ? java.nio.file.Files.readAllBytes(new File(seedFile().getParentFile(), "video.mp4").toPath())
                : uploads.containsKey(name) || !name.matches(".*\\.(jpg|png)") ? uploads.get(name)
                : java.nio.file.Files.readAllBytes(new File(seedFile().getParentFile(), "picture.jpg").toPath());
        boolean found = body != null;
        if (!found) {
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", html != null ? "text/html;charset=utf-8"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * The weather forecast in HeWeather6's shape for the query's location, from the seed's weather
     * by city; a city it does not hold gets an empty forecast.
     */
    private void weather(HttpExchange exchange) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("location=")) {
                city = URLDecoder.decode(pair.substring("location=".length()), "UTF-8");
            }
        }
        // At most one day goes into daily_forecast here: the seed's row for the city, as stored.
        // HeWeather6 itself sends several days, along with basic and update blocks that this reply
        // leaves out.
        JsonArray daily = new JsonArray();
        JsonObject day = find("weather", "city", city);
        if (day != null) {
            daily.add(day);
        }
        JsonObject forecast = new JsonObject();
        // The status is "ok" for every location, so a city with no seed row gets "ok" with an
        // empty daily_forecast. HeWeather6 answers such a query with the status "unknown location"
        // instead.
        forecast.addProperty("status", "ok");
        forecast.add("daily_forecast", daily);
        JsonArray entries = new JsonArray();
        entries.add(forecast);
        JsonObject reply = new JsonObject();
        reply.add("HeWeather6", entries);
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** One ServiceID: the area's handler answers, or 100 for an id this server does not know. */
    public JsonObject service(String id, JsonObject req) {
        for (BiFunction<String, JsonObject, JsonObject> area : areas) {
            JsonObject reply = area.apply(id, req);
            if (reply != null) {
                return reply;
            }
        }
        return fail("未知的服务 " + id);
    }

    // ---- request parsing ----

    /** The files of the request being answered (multipart parts with a file name), by part name. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Uploaded files, served at /MZjksc/static/upload/<name>. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    /** Keeps an uploaded file and returns its address. */
    public String keep(byte[] file, String extension) {
        String name = java.util.UUID.randomUUID() + extension;
        uploads.put(name, file);
        return "https://app.upload-service.example:8091/MZjksc/static/upload/" + name;
    }

    Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        byte[] raw = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        files.clear();
        if (type.contains("multipart/form-data")) {
            readParts(raw, type.substring(type.indexOf("boundary=") + 9), form);
            return form;
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** multipart/form-data: text fields into the form, file parts into files. */
    private void readParts(byte[] raw, String boundary, Map<String, String> form) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            byte[] content = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, end).contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** datainfo: JSON, also the app's unquoted form {UserID:12} and {UserID:}. */
    static JsonObject parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonReader reader = new JsonReader(new StringReader(json.replaceAll(":\\s*([,}])", ":\"\"$1")));
        reader.setLenient(true);
        JsonElement element = JsonParser.parseReader(reader);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A request field by name, whatever its case; "" when absent or null. */
    public static String field(JsonObject req, String name) {
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            }
        }
        return "";
    }

    // ---- answers ----

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = envelope("200", message);
        if (data != null) {
            reply.add("ResponseData", data);
        }
        return reply;
    }

    public static JsonObject fail(String message) {
        return envelope("100", message);
    }

    public static JsonObject envelope(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ResponseCode", code);
        reply.addProperty("ResponseMessage", message);
        return reply;
    }

    // ---- store ----

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            if (value.equals(field(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject user(JsonObject req) {
        return find("users", "UserID", field(req, "UserID"));
    }

    public static void main(String[] args) throws Exception {
        new BackendServer().start();
        System.out.println("backend replacement on http://127.0.0.1:" + PORT + "/MZjksc/base/Service");
        Thread.currentThread().join();
    }
}
