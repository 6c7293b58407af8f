package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.protocol.model.datas.FunctionSocailMsgData;

/**
 * Saves what the watch told about itself (its functions, sizes, name) in the protocol's
 * preferences; VpSpGetUtil reads them back.
 */
public class VpSpSaveUtil {
    static final String FILE = "vpsdk_preferences";
    private static VpSpSaveUtil instance;
    private final SharedPreferences sp;
    private final Context app;

    private VpSpSaveUtil(Context context) {
        app = context;
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** One instance for the application (a new one if the application changed). */
    public static synchronized VpSpSaveUtil getVpSpVariInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) {
            instance = new VpSpSaveUtil(app);
        }
        return instance;
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void saveDeviceName(String name) {
        saveString(VpSpGetUtil.KEY_DEVICE_NAME, name);
    }

    public void saveMtuValue(int mtu) {
        saveInt(VpSpGetUtil.KEY_MTU, mtu);
    }

    public void savePersonHeight(int height) {
        saveInt(VpSpGetUtil.KEY_PERSON_HEIGHT, height);
    }

    /** The social-message switches of the first reply packet (AD 01). */
    public void saveDeviceFunctionAD1(FunctionSocailMsgData data) {
        saveString(VpSpGetUtil.KEY_SOCIAL_AD1, String.valueOf(data));
    }

    /** The social-message switches of the second reply packet (AD 02). */
    public void saveDeviceFunctionAD2(FunctionSocailMsgData data) {
        saveString(VpSpGetUtil.KEY_SOCIAL_AD2, String.valueOf(data));
    }
}
