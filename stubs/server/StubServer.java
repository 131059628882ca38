// Stand-in for the servers the app talks to and that can't be had here (the config pages of
// www.appconfig.example and config.example). One small HTTP server on this machine, run with
// `java stubs/server/StubServer.java [port]`; it answers from the data files in stubs/server/www.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {
    static final Path WWW = Paths.get(System.getProperty("www", "stubs/server/www"));

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::serveFile);
        server.start();
        System.out.println("stub server on port " + port);
    }

    // GET: the data file under www that the path names
    static void serveFile(HttpExchange exchange) throws IOException {
        Path file = WWW.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(WWW) || !Files.isRegularFile(file)) {
            reply(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        reply(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
