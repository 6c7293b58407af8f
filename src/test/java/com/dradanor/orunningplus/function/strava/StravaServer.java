package com.dradanor.orunningplus.function.strava;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import standin.HttpsTunnel;


/**
 * Local replacement of Strava's server (https://www.strava.com, the host the app's code names) on
 * 127.0.0.1: the JVM's https.proxyHost/Port name a local CONNECT tunnel to this HTTPS server, whose
 * certificate (www.strava.com) javax.net.ssl.trustStore trusts. No URL in the code is changed.
 * It does what the app uses: POST /oauth/token exchanges an authorize code the test granted for a
 * Bearer token (400 for any other code); POST /api/v3/uploads takes a multipart upload from a
 * holder of an issued token (401 otherwise) and answers its id; GET /api/v3/uploads/{id} answers
 * the upload's status, with the processing error the test set, if any.
 */
public final class StravaServer implements AutoCloseable {
    private final HttpsTunnel https;
    private final Set<String> grantedCodes = new HashSet<>();
    private final Set<String> issuedTokens = new HashSet<>();
    /** Each request: method, path, Authorization header, body. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Bodies of the accepted uploads (multipart text), by upload id - 1. */
    public final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    private volatile String processingError;

    public StravaServer() throws Exception {
        https = new HttpsTunnel("/strava", this::handle);
        https.route();
    }

    /** The athlete approved the app: the authorize page would redirect with this code. */
    public StravaServer grantCode(String code) {
        grantedCodes.add(code);
        return this;
    }

    /** Uploads are then reported failed with this error text (e.g. a duplicate activity). */
    public StravaServer failProcessing(String error) {
        processingError = error;
        return this;
    }

    public List<String> requestsTo(String path) {
        List<String> out = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) if (r.split(" ")[1].equals(path)) out.add(r);
        }
        return out;
    }

    @Override
    public void close() {
        https.close();
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path + " " + auth + " " + body);
        int status;
        String answer;
        if (method.equals("POST") && path.equals("/oauth/token")) {
            Map<String, String> form = form(body);
            if ("authorization_code".equals(form.get("grant_type")) && grantedCodes.remove(form.get("code"))) {
                String token = "tok-" + (issuedTokens.size() + 1);
                issuedTokens.add(token);
                status = 200;
                answer = "{\"token_type\":\"Bearer\",\"access_token\":\"" + token + "\",\"refresh_token\":\"ref-"
                        + token + "\",\"expires_at\":" + (System.currentTimeMillis() / 1000 + 21600) + "}";
            } else {
                status = 400;
                answer = "{\"message\":\"Bad Request\",\"errors\":[{\"resource\":\"AuthorizationCode\",\"field\":\"code\",\"code\":\"invalid\"}]}";
            }
        } else if (auth == null || !auth.startsWith("Bearer ") || !issuedTokens.contains(auth.substring(7))) {
            status = 401;
            answer = "{\"message\":\"Authorization Error\"}";
        } else if (method.equals("POST") && path.equals("/api/v3/uploads")) {
            uploads.add(body);
            status = 201;
            answer = status(uploads.size(), null, "Your activity is still being processed.");
        } else if (method.equals("GET") && path.startsWith("/api/v3/uploads/")) {
            int id = Integer.parseInt(path.substring("/api/v3/uploads/".length()));
            if (id < 1 || id > uploads.size()) {
                status = 404;
                answer = "{\"message\":\"Record Not Found\"}";
            } else {
                status = 200;
                answer = processingError != null
                        ? status(id, processingError, "There was an error processing your activity.")
                        : status(id, null, "Your activity is ready.");
            }
        } else {
            status = 404;
            answer = "{\"message\":\"Record Not Found\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String status(int id, String error, String text) {
        return "{\"id\":" + id + ",\"external_id\":null,\"error\":" + (error == null ? "null" : "\"" + error + "\"")
                + ",\"status\":\"" + text + "\",\"activity_id\":null}";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
