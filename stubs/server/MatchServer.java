// Stand-in for the app's servers, on 127.0.0.1 only (JDK only: java stubs/server/MatchServer.java).
// The match API: POST /upcoming and /results answer upcoming.json and results.json from the data
// folder, for a Basic auth password equal to the one the server was started with (401 otherwise).
// The realtime database's REST read: GET /.json answers live.json, read afresh on each request,
// so editing the file is a live update. Any other GET serves that file of the data folder.
// Usage: java MatchServer.java [port] [data folder] [password]  (defaults: 8765 stubs/server/data s3cret-match)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class MatchServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        String password = args.length > 2 ? args[2] : "s3cret-match";

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upcoming", exchange -> matches(exchange, data.resolve("upcoming.json"), password));
        server.createContext("/results", exchange -> matches(exchange, data.resolve("results.json"), password));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = data.resolve(path.equals("/.json") ? "live.json" : path.substring(1)).normalize();
            if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(data) || !Files.isRegularFile(file)) {
                answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                answer(exchange, 200, file.toString().endsWith(".json") ? "application/json; charset=utf-8"
                        : Files.probeContentType(file), Files.readAllBytes(file));
            }
        });
        server.start();
        System.out.println("MatchServer on http://127.0.0.1:" + port + " serving " + data);
    }

    private static void matches(HttpExchange exchange, Path file, String password) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String given = null;
        if (auth != null && auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
            given = pair.substring(pair.indexOf(':') + 1);
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
        } else if (!password.equals(given)) {
            answer(exchange, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(file));
        }
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
