package app.ai;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Local replacement of OpenAI's server (https://api.openai.com, the openai-client's own default
 * host) on 127.0.0.1: the JVM's https.proxyHost/Port name a local CONNECT tunnel to this HTTPS
 * server, whose certificate (api.openai.com) javax.net.ssl.trustStore trusts. A test gives the
 * answer per path and reads the requests (method, path, Authorization header, body).
 */
public final class OpenAIServer implements AutoCloseable {
    private static final String PASS = "changeit";
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final Map<String, String[]> answers = new HashMap<>();
    private final Map<String, String> saved = new HashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public OpenAIServer() throws Exception {
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptTunnels, "openai-tunnel");
        t.setDaemon(true);
        t.start();
        String trust = new java.io.File(getClass().getResource("/openai/trust.p12").toURI()).getAbsolutePath();
        set("https.proxyHost", "127.0.0.1");
        set("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        set("javax.net.ssl.trustStore", trust);
        set("javax.net.ssl.trustStorePassword", PASS);
        set("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public synchronized OpenAIServer answer(String path, int status, String body) {
        answers.put(path, new String[]{String.valueOf(status), body});
        return this;
    }

    private void set(String key, String value) {
        if (!saved.containsKey(key)) saved.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    @Override
    public void close() {
        for (Map.Entry<String, String> e : saved.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
        https.stop(0);
        try {
            tunnel.close();
        } catch (Exception ignored) {
        }
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Authorization") + " " + body);
        String[] answer;
        synchronized (this) {
            answer = answers.get(path);
        }
        int status = answer == null ? 404 : Integer.parseInt(answer[0]);
        byte[] out = (answer == null ? "{}" : answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = OpenAIServer.class.getResourceAsStream("/openai/server.p12")) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                Thread t = new Thread(() -> tunnelOne(client), "openai-tunnel-conn");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                return;
            }
        }
    }

    /** CONNECT api.openai.com:443 -> a byte tunnel to the HTTPS side. */
    private void tunnelOne(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                head.append((char) c);
                if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
            }
            Socket server = new Socket("127.0.0.1", https.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            client.getOutputStream().flush();
            Thread up = new Thread(() -> pipe(in, server), "openai-tunnel-up");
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
