package com.evmero.protocol.util;

import com.evmero.protocol.http.OadHttpClient;
import com.evmero.protocol.model.TUiTheme;
import com.evmero.protocol.model.datas.UIDataServer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the watch-face server (the protocol's server, see OadHttpClient) which market faces fit a
 * watch: GET uitheme?deviceNumber&deviceTestVersion&dialShape&binDataType&projectName&appVersion,
 * answered with a JSON array of faces (crc, binProtocol, dialShape, fileUrl, previewUrl).
 * Blocking: call it off the main thread.
 */
public class UiServerHttpUtil {
    private final OadHttpClient client;

    public UiServerHttpUtil() {
        this(new OadHttpClient());
    }

    public UiServerHttpUtil(OadHttpClient client) {
        this.client = client;
    }

    /** The faces the server offers for this watch, or null when it cannot be asked. */
    public List<TUiTheme> getThemeInfo(UIDataServer uiDataServer, String deviceNumber, String deviceTestVersion,
                                       String projectName, String appVersionCode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("deviceNumber", deviceNumber);
        params.put("deviceTestVersion", deviceTestVersion);
        if (uiDataServer != null) {
            params.put("dialShape", String.valueOf(uiDataServer.getDeviceAialShape()));
            params.put("binDataType", String.valueOf(uiDataServer.getBinDataType()));
        }
        params.put("projectName", projectName);
        params.put("appVersion", appVersionCode);
        String answer = client.request("uitheme", params);
        if (answer == null || answer.isEmpty()) {
            return null;
        }
        try {
            TUiTheme[] themes = new Gson().fromJson(answer, TUiTheme[].class);
            return themes == null ? null : Arrays.asList(themes);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
