package app.ble.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app keeps about the YC watch: its address and name, its chip scheme and the feature
 * flags it reported (key -> 0/1). Kept in the "ycbt_settings" preferences once BleClient.init
 * has given the context, in memory before.
 */
public class DeviceSettings {
    public static Context context;
    private static final Map<String, Object> memory = new HashMap<>();

    private static SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("ycbt_settings", Context.MODE_PRIVATE);
    }

    public static Object getSettingValue(String key, Object defaultValue) {
        SharedPreferences prefs = prefs();
        Object value = prefs != null ? prefs.getAll().get(key) : memory.get(key);
        return value == null ? defaultValue : value;
    }

    public static Object getValue(String key) {
        return getSettingValue(key, 0);
    }

    public static void putInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public static String getAddress() {
        return (String) getSettingValue("address", "");
    }

    public static void setAddress(String address) {
        putString("address", address);
    }

    public static String getName() {
        return (String) getSettingValue("name", "");
    }

    public static void setName(String name) {
        putString("name", name);
    }

    public static int getChipScheme() {
        return (Integer) getSettingValue("chipScheme", 0);
    }

    public static void setChipScheme(int chipScheme) {
        putInt("chipScheme", chipScheme);
    }
}
