// Stand-in for the VPN SDK's partner backend (the server at the ClientInfo base URL, and the file
// storage the remote config names; the real ones cannot be had). An HTTP server on 127.0.0.1 only.
// It keeps the users and access tokens it issued, hands out fresh VPN credentials per request,
// checks them on /user/verify, serves a remote config and the files it names, and records every
// report it is sent. Requests are form posts; answers are JSON with "status" (OK or an error name).
// Start: java stubs/backend/PartnerBackendServer.java PORT
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PartnerBackendServer {
    /** Version of each remote file; the remote config names these. */
    public static final String FILE_VERSION = "1";
    /** Lifetime of issued VPN credentials. */
    public static final long CREDENTIALS_LIFETIME_MS = 3600_000L;

    /** Access token -> user ("method:token" of the login). */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** VPN username -> password of the credentials handed out. */
    public final Map<String, String> credentials = new ConcurrentHashMap<>();
    /** Every report received: its path and form fields. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** Number of requests per path. */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    public final HttpServer server;
    private int issued;

    private PartnerBackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = a free port). */
    public static PartnerBackendServer start(int port) throws IOException {
        PartnerBackendServer backend = new PartnerBackendServer(port);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parse(query));
        }
        int code = 200;
        String body;
        synchronized (this) {
            if (path.equals("/user/login")) {
                body = login(form);
            } else if (path.equals("/user/provide")) {
                body = provide(form);
            } else if (path.equals("/user/verify")) {
                String password = credentials.get(form.getOrDefault("username", ""));
                body = password != null && password.equals(form.get("password")) ? ok("") : error("INVALID", "unknown credentials");
            } else if (path.equals("/user/remoteConfig")) {
                body = tokens.containsKey(form.getOrDefault("access_token", "")) ? remoteConfig(form.get("carrier_id")) : notAuthorized();
            } else if (path.startsWith("/storage/project/") && path.endsWith("/" + FILE_VERSION)) {
                // /storage/project/<carrier>/files/<key>/<version>
                String[] parts = path.split("/");
                body = "# " + parts[5] + " file " + FILE_VERSION + " of carrier " + parts[3] + "\nexample.com\n";
            } else if (path.startsWith("/report") || path.equals("/ping")) {
                Map<String, String> report = new HashMap<>(form);
                report.put("path", path);
                reports.add(report);
                body = ok("");
            } else {
                code = 404;
                body = error("NOT_FOUND", path);
            }
        }
        if (body.contains("\"NOT_AUTHORIZED\"")) {
            code = 401;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    /** Issues an access token for a login with a non-empty token; the same login gets the same token. */
    private String login(Map<String, String> form) {
        String token = form.getOrDefault("access_token", "");
        if (token.isEmpty()) {
            return notAuthorized();
        }
        String user = form.getOrDefault("auth_method", "") + ":" + token;
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(user)) {
                return ok(",\"access_token\":\"" + entry.getKey() + "\"");
            }
        }
        String accessToken = "token-" + (++issued);
        tokens.put(accessToken, user);
        return ok(",\"access_token\":\"" + accessToken + "\"");
    }

    /** Hands out fresh VPN credentials to a holder of an issued access token. */
    private String provide(Map<String, String> form) {
        if (!tokens.containsKey(form.getOrDefault("access_token", ""))) {
            return notAuthorized();
        }
        int n = ++issued;
        String username = "user-" + n;
        String password = "pass-" + n;
        credentials.put(username, password);
        String country = form.getOrDefault("country", "");
        return ok(",\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"expDate\":"
                + (System.currentTimeMillis() + CREDENTIALS_LIFETIME_MS)
                + ",\"entries\":[{\"id\":\"server-" + n + "\",\"region\":\"local\",\"country\":\"" + country
                + "\",\"serverAddress\":\"127.0.0.1\"}],\"serverIp\":\"127.0.0.1\",\"servers\":[{\"ip\":\"127.0.0.1\"}]");
    }

    private String remoteConfig(String carrierId) {
        return ok(",\"carrier\":\"" + carrierId + "\",\"files\":{\"bpl\":\"" + FILE_VERSION + "\",\"cnl\":\""
                + FILE_VERSION + "\"}");
    }

    private static String ok(String fields) {
        return "{\"status\":\"OK\"" + fields + "}";
    }

    private static String notAuthorized() {
        return error("NOT_AUTHORIZED", "unknown or empty token");
    }

    private static String error(String status, String message) {
        return "{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}";
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        PartnerBackendServer backend = start(Integer.parseInt(args[0]));
        System.out.println("Partner backend stand-in: " + backend.baseUrl());
    }
}
