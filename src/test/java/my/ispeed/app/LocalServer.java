/*
 * Binds an HttpServer to a free loopback port with a cached thread pool, so slow downloads run
 * side by side. Each handler adds its request line to requests before answering. /file sends zero
 * bytes in 16 KiB chunks and sleeps after each one to keep its rate; close stops the server at
 * once.
 */
package my.ispeed.app;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * A download server on 127.0.0.1 for the speed-test tests: /file serves size bytes at about
 * bytesPerSecond (HEAD gives its length), /moved redirects to /file, /late answers nothing for 8 s.
 */
public final class LocalServer implements AutoCloseable {

    /** "METHOD path Range" of each request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalServer(int size, int bytesPerSecond) throws IOException {
        // Port 0 lets the system pick a free port; url reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/moved", exchange -> {
            requests.add(exchange.getRequestMethod() + " /moved " + exchange.getRequestHeaders().getFirst("Range"));
            exchange.getResponseHeaders().set("Location", "/file");
            // A length of -1 means no body; the relative Location sends the client to /file on the
            // same server.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/file", exchange -> serve(exchange, size, bytesPerSecond));
        server.createContext("/late", exchange -> {
            try {
                Thread.sleep(8000L);
            } catch (InterruptedException stopped) {
                // the server is closing
            }
            exchange.close();
        });
        server.start();
    }

    private void serve(HttpExchange exchange, int size, int bytesPerSecond) throws IOException {
        requests.add(exchange.getRequestMethod() + " /file " + exchange.getRequestHeaders().getFirst("Range"));
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(size));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        // A fixed length gives the client a Content-Length equal to size, e.g. the 100 000 that
        // the short-resource test expects in its abort.
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[16 * 1024];
        try (OutputStream body = exchange.getResponseBody()) {
            // The last chunk is trimmed: 100 000 bytes are six full chunks (98 304) and then 1
            // 696.
            for (int sent = 0; sent < size; sent += chunk.length) {
                body.write(chunk, 0, Math.min(chunk.length, size - sent));
                body.flush();
                // The pause is 16 384 000 / bytesPerSecond ms in integer math: about 32 ms at 500
                // 000 B/s, and 0 at 50 000 000, which means no throttling.
                Thread.sleep(1000L * chunk.length / bytesPerSecond);
            }
        } catch (IOException | InterruptedException stopped) {
            // the client went away
        }
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** An address on this machine where nothing listens. */
    public static String refusedUrl() throws IOException {
        // Binds a free port and closes it at once, so connecting there is refused unless something
        // else takes the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/file";
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops without waiting for open exchanges.
        server.stop(0);
    }
}
