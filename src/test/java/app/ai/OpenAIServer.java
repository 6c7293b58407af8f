package app.ai;

import com.sun.net.httpserver.HttpExchange;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import standin.HttpsTunnel;

/**
 * Local replacement of OpenAI's server (https://api.openai.com, the openai-client's own default
 * host) on 127.0.0.1: the JVM's https.proxyHost/Port name a local CONNECT tunnel to this HTTPS
 * server, whose certificate (api.openai.com) javax.net.ssl.trustStore trusts. A test gives the
 * answer per path and reads the requests (method, path, Authorization header, body).
 */
public final class OpenAIServer implements AutoCloseable {
    private final HttpsTunnel https;
    private final Map<String, String[]> answers = new HashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public OpenAIServer() throws Exception {
        https = new HttpsTunnel("/openai", this::handle);
        https.route();
    }

    public synchronized OpenAIServer answer(String path, int status, String body) {
        answers.put(path, new String[]{String.valueOf(status), body});
        return this;
    }

    @Override
    public void close() {
        https.close();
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
}
