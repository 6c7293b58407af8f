package com.evmero.protocol.http;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.shareprence.VpSpGetUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The firmware update server: asks it for the newest version (GET path?params, the JSON answer)
 * and downloads a file. The server's address is the one given, or the one kept in the protocol's
 * preferences (the release or the test server), which the app sets.
 */
public class OadHttpClient {
    private final String baseUrl;

    public OadHttpClient() {
        this(false);
    }

    public OadHttpClient(boolean testServer) {
        this(VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).getOadHost(testServer));
    }

    public OadHttpClient(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    /** The server's answer, or "" when it cannot be reached. */
    public String request(String path, Map<String, String> params) {
        if (baseUrl.isEmpty()) {
            return "";
        }
        StringBuilder url = new StringBuilder(baseUrl).append(path);
        char sep = '?';
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                sep = '&';
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            return "";
        }
    }

    /** Saves the file at url to filePath, telling the progress, then the end. */
    public void download(String url, String filePath, OnDownLoadListener listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            long total = conn.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    listener.onProgress(done / (float) total);
                }
            }
        } finally {
            conn.disconnect();
        }
        listener.onFinish();
    }
}
