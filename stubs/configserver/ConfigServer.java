// Stand-in for the ad configuration server (the real one cannot be had and no address of it is in
// the code). Serves one config JSON file on 127.0.0.1, and the files beside it that the config
// names (images, pages). "${base}" in the config is replaced by http://<the Host the client used>.
// Start: java stubs/configserver/ConfigServer.java stubs/ads-config/config.json [port, default 8765]
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {

    public static HttpServer start(Path config, int port) throws IOException {
        Path dir = config.toAbsolutePath().getParent();
        String configPath = "/" + config.getFileName();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            byte[] body = null;
            String type = "application/octet-stream";
            if (path.equals(configPath)) {
                body = text.replace("${base}", base).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (text.contains("\"${base}" + path + "\"")) {
                Path file = dir.resolve(path.substring(1)).normalize();
                if (file.startsWith(dir) && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html" : type;
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path config = Paths.get(args[0]);
        HttpServer server = start(config, args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        System.out.println("Ad config stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/" + config.getFileName());
    }
}
