package testsupport;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import stubserver.ShootServer;

/**
 * The test's side of the server: posts that set up its state, what it holds, and a fixed reply
 * served on its port in its place.
 */
public class ServerSide {

    static HttpServer replacement;
    /** The headers of the latest request the replacement answered. */
    public static volatile Headers lastHeaders;

    /** Posts the fields (key, value, ...) to service/path; returns the reply. */
    public static String post(String path, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], UTF_8))
                    .append('=').append(URLEncoder.encode(keysAndValues[i + 1], UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Server.URL + "service/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(UTF_8));
        return new String(connection.getInputStream().readAllBytes(), UTF_8);
    }

    /** One of the server's stored lists: users, reservations, messages. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> held(String name) throws Exception {
        Field field = ShootServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<Map<String, String>>) field.get(null);
    }

    /** Stops the server and answers every request on its port with this status and body. */
    public static void replaceWith(int status, String body) throws IOException {
        ShootServer.stop();
        lastHeaders = null;
        replacement = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Server.URL).getPort()), 0);
        replacement.createContext("/", exchange -> {
            lastHeaders = exchange.getRequestHeaders();
            byte[] bytes = body.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        replacement.start();
    }

    /** Stops the server and any replacement. */
    public static void stop() {
        ShootServer.stop();
        if (replacement != null) {
            replacement.stop(0);
            replacement = null;
        }
    }
}
