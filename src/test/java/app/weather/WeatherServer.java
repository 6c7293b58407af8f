package app.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import standin.HttpsTunnel;


/**
 * Local replacement of the weather servers the app calls (OpenWeatherMap's /data/2.5/find and
 * /data/2.5/weather, the Remote Config forecast API, the weather-key server), on 127.0.0.1.
 * A test gives it the answers (status + body per path, in order; the last one repeats) and reads
 * the requests it got. Plain HTTP for the Remote Config URLs ({@link #url}); the code's fixed
 * https://api.openweathermap.org reaches it through the JVM's own settings ({@link #routeFixedHost}):
 * https.proxyHost/Port name a local CONNECT tunnel to this server's HTTPS side, whose certificate
 * (CN api.openweathermap.org) javax.net.ssl.trustStore trusts. No URL in the code is changed.
 */
public final class WeatherServer implements AutoCloseable {
    private final HttpServer http;
    private final HttpsTunnel https;
    private final Map<String, Queue<String[]>> answers = new HashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private WeatherServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        https = new HttpsTunnel("/weather", this::handle, requests);
    }

    /** Starts on an ephemeral port. */
    public static WeatherServer start() throws Exception {
        return new WeatherServer(0);
    }

    /** Starts on a fixed port (the shipped Remote Config defaults name 127.0.0.1:8765). */
    public static WeatherServer start(int port) throws Exception {
        return new WeatherServer(port);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** Answers the next request to path with status and body (queued; the last one stays). */
    public synchronized WeatherServer answer(String path, int status, String body) {
        answers.computeIfAbsent(path, p -> new ArrayDeque<>()).add(new String[]{String.valueOf(status), body});
        return this;
    }

    public WeatherServer answer(String path, String body) {
        return answer(path, 200, body);
    }

    /** Requests received for a path (path + "?" + query each). */
    public List<String> requestsTo(String path) {
        List<String> out = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) if (r.startsWith(path + "?") || r.equals(path)) out.add(r);
        }
        return out;
    }

    /** Points the JVM's HTTPS at this server: the proxy for every https host, and its trust store. */
    public WeatherServer routeFixedHost() throws Exception {
        https.route();
        return this;
    }

    @Override
    public void close() {
        http.stop(0);
        https.close();
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        String[] answer;
        synchronized (this) {
            Queue<String[]> queue = answers.get(path);
            answer = queue == null ? null : (queue.size() > 1 ? queue.poll() : queue.peek());
        }
        int status = answer == null ? 404 : Integer.parseInt(answer[0]);
        byte[] body = (answer == null ? "" : answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
