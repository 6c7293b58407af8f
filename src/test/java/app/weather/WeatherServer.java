package app.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
    private static final String PASS = "changeit";

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final Map<String, Queue<String[]>> answers = new HashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> savedProperties = new HashMap<>();

    private WeatherServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptTunnels, "weather-tunnel");
        t.setDaemon(true);
        t.start();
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
        String trust = new java.io.File(getClass().getResource("/weather/trust.p12").toURI()).getAbsolutePath();
        set("https.proxyHost", "127.0.0.1");
        set("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        set("javax.net.ssl.trustStore", trust);
        set("javax.net.ssl.trustStorePassword", PASS);
        set("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    private void set(String key, String value) {
        if (!savedProperties.containsKey(key)) savedProperties.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    @Override
    public void close() {
        for (Map.Entry<String, String> e : savedProperties.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (Exception ignored) {
        }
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

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = WeatherServer.class.getResourceAsStream("/weather/server.p12")) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** CONNECT host:443 -> a byte tunnel to this server's HTTPS port. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                Thread t = new Thread(() -> tunnelOne(client), "weather-tunnel-conn");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void tunnelOne(Socket client) {
        try {
            InputStream in = client.getInputStream();
            // Read the CONNECT request head up to the blank line.
            StringBuilder head = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                head.append((char) c);
                if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
            }
            requests.add("CONNECT " + head.toString().split(" ")[1]);
            Socket server = new Socket("127.0.0.1", https.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            client.getOutputStream().flush();
            Thread up = new Thread(() -> pipe(in, server), "weather-tunnel-up");
            up.setDaemon(true);
            up.start();
            pipe(server.getInputStream(), client);
        } catch (Exception ignored) {
        }
    }

    private static void pipe(InputStream in, Socket to) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (Exception ignored) {
        } finally {
            try {
                to.close();
            } catch (Exception ignored) {
            }
        }
    }
}
