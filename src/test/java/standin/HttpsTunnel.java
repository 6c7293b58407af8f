package standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The HTTPS side of a local server replacement, for code that names a fixed https host: an HTTPS
 * server on 127.0.0.1 with the certificate in {@code <dir>/server.p12}, and a local CONNECT tunnel
 * to it. {@link #route()} points the JVM's https.proxyHost/Port at the tunnel and its trust store at
 * {@code <dir>/trust.p12}, so no URL in the code is changed; {@link #close()} puts them back.
 * Each tunnel opened is noted in {@code connects} ("CONNECT host:port") where one is given.
 */
public final class HttpsTunnel implements AutoCloseable {
    private static final String PASS = "changeit";
    private final String dir;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final Map<String, String> saved = new HashMap<>();
    private final List<String> connects;

    public HttpsTunnel(String dir, HttpHandler handler) throws Exception {
        this(dir, handler, null);
    }

    public HttpsTunnel(String dir, HttpHandler handler, List<String> connects) throws Exception {
        this.dir = dir;
        this.connects = connects;
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptTunnels, "https-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** Leads every https host the JVM reaches to this server, trusting its certificate. */
    public void route() throws Exception {
        String trust = new File(getClass().getResource(dir + "/trust.p12").toURI()).getAbsolutePath();
        set("https.proxyHost", "127.0.0.1");
        set("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        set("javax.net.ssl.trustStore", trust);
        set("javax.net.ssl.trustStorePassword", PASS);
        set("javax.net.ssl.trustStoreType", "PKCS12");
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

    private SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = HttpsTunnel.class.getResourceAsStream(dir + "/server.p12")) {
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
                Thread t = new Thread(() -> tunnelOne(client), "https-tunnel-conn");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                return;
            }
        }
    }

    /** CONNECT host:443 -> a byte tunnel to the HTTPS side. */
    private void tunnelOne(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                head.append((char) c);
                if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
            }
            if (connects != null) connects.add("CONNECT " + head.toString().split(" ")[1]);
            Socket server = new Socket("127.0.0.1", https.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            client.getOutputStream().flush();
            Thread up = new Thread(() -> pipe(in, server), "https-tunnel-up");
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
