package app.drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Local replacement of the Google Drive v3 REST server on 127.0.0.1 (the app reaches it through
 * the Remote Config value google_drive_root_url): files.list (by name), files.create (metadata),
 * files.get?alt=media (under /download), and files.update with a multipart upload (the client sends PATCH as POST
 * with X-HTTP-Method-Override). It keeps the files in memory; a test may make the next request
 * of one kind fail, and reads the requests it got.
 */
public final class DriveServer implements AutoCloseable {
    /** One stored Drive file. */
    public static final class DriveFile {
        public final String id;
        public final String name;
        public volatile String content = "";

        DriveFile(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final HttpServer http;
    public final Map<String, DriveFile> files = Collections.synchronizedMap(new LinkedHashMap<>());
    /** "METHOD path" of each request, with its Authorization header after a space. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> failures = Collections.synchronizedMap(new LinkedHashMap<>());
    private int nextId = 1;

    private DriveServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static DriveServer start() throws IOException {
        return new DriveServer();
    }

    /** The root URL the Drive client is given. */
    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized DriveFile put(String name, String content) {
        DriveFile file = new DriveFile("f" + nextId++, name);
        file.content = content;
        files.put(file.id, file);
        return file;
    }

    /** The next request of this kind ("list", "create", "read", "upload") is answered with status. */
    public void failNext(String kind, int status) {
        failures.put(kind, status);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            requests.add(method + " " + path + " " + ex.getRequestHeaders().getFirst("Authorization"));
            byte[] body = body(ex);
            String kind;
            if (path.equals("/drive/v3/files") && method.equals("GET")) kind = "list";
            else if (path.equals("/drive/v3/files") && method.equals("POST")) kind = "create";
            else if (path.startsWith("/download/drive/v3/files/") && method.equals("GET")) kind = "read";
            else if (path.startsWith("/upload/drive/v3/files/") && method.equals("PATCH")) kind = "upload";
            else kind = "unknown";
            Integer failure = failures.remove(kind);
            if (failure != null) {
                answer(ex, failure, "{\"error\":{\"code\":" + failure + ",\"message\":\"refused\"}}");
                return;
            }
            switch (kind) {
                case "list": {
                    String q = query.getOrDefault("q", "");
                    Matcher m = Pattern.compile("name = '([^']*)'").matcher(q);
                    String name = m.find() ? m.group(1) : null;
                    StringBuilder out = new StringBuilder("{\"files\":[");
                    synchronized (files) {
                        boolean first = true;
                        for (DriveFile f : files.values()) {
                            if (name != null && !name.equals(f.name)) continue;
                            if (!first) out.append(',');
                            first = false;
                            out.append("{\"id\":\"").append(f.id).append("\",\"name\":\"").append(f.name).append("\"}");
                        }
                    }
                    answer(ex, 200, out.append("]}").toString());
                    return;
                }
                case "create": {
                    Matcher m = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(body, StandardCharsets.UTF_8));
                    DriveFile f = put(m.find() ? m.group(1) : "untitled", "");
                    answer(ex, 200, "{\"id\":\"" + f.id + "\"}");
                    return;
                }
                case "read": {
                    DriveFile f = files.get(path.substring("/download/drive/v3/files/".length()));
                    if (f == null || !"media".equals(query.get("alt"))) {
                        answer(ex, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
                    } else {
                        answer(ex, 200, f.content);
                    }
                    return;
                }
                case "upload": {
                    DriveFile f = files.get(path.substring("/upload/drive/v3/files/".length()));
                    if (f == null) {
                        answer(ex, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
                        return;
                    }
                    f.content = lastPart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    answer(ex, 200, "{\"id\":\"" + f.id + "\",\"name\":\"" + f.name + "\"}");
                    return;
                }
                default:
                    answer(ex, 404, "{}");
            }
        } catch (Exception e) {
            answer(ex, 500, "{\"error\":{\"code\":500,\"message\":\"" + e + "\"}}");
        }
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The media part of a multipart/related upload (the last part). */
    private static String lastPart(String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return text;
        String[] parts = text.split("--" + Pattern.quote(m.group(1)));
        String media = parts.length >= 3 ? parts[parts.length - 2] : text;
        int start = media.indexOf("\r\n\r\n");
        media = start >= 0 ? media.substring(start + 4) : media;
        return media.endsWith("\r\n") ? media.substring(0, media.length() - 2) : media;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void answer(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
