package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads what VpSpSaveUtil saved about the connected watch; defaults when nothing was told. */
public class VpSpGetUtil {
    public static final String KEY_DEVICE_NAME = "device_name";
    public static final String KEY_MTU = "mtu_value";
    public static final String KEY_PERSON_HEIGHT = "person_height";
    public static final String KEY_SOCIAL_AD1 = "function_ad1";
    public static final String KEY_SOCIAL_AD2 = "function_ad2";
    public static final String KEY_ALL_LENGTH = "content_all_length";
    public static final String KEY_NICKNAME_LENGTH = "content_nickname_length";
    public static final String KEY_BIG_TRAN_TYPE = "big_tran_type";
    public static final String KEY_WATCHUI_CUSTOM = "watchui_custom";
    public static final String KEY_WATCHUI_SERVER = "watchui_server";
    public static final String KEY_MUSIC_TYPE = "music_type";
    public static final String KEY_MAX_VOLUME = "max_volume";
    public static final String KEY_AGPS = "support_agps";
    public static final String KEY_CALC_STEP_NEW = "support_calc_step_new";
    public static final String KEY_PARSE_SPORT_MODEL = "parse_sport_model";
    public static final String KEY_SOS_CONTACT = "support_sos_contact";
    public static final String KEY_CONTACT = "support_contact";
    public static final String KEY_ECG = "support_ecg";
    public static final String KEY_CAMERA = "support_camera";
    public static final String KEY_FIND_DEVICE = "support_find_device";
    public static final String KEY_NIGHT_TURN = "support_night_turn";
    public static final String KEY_PRECISE_SLEEP = "support_precise_sleep";
    public static final String KEY_READ_TEMPTURE = "support_read_tempture";
    public static final String KEY_CHECK_TEMPTURE_BY_APP = "support_check_tempture_by_app";
    public static final String KEY_TEMPERATURE_UNIT = "support_temperature_unit";
    public static final String KEY_SPORT_MODEL = "support_sport_model";
    public static final String KEY_WOMEN = "support_women";
    public static final String KEY_BLOOD_GLUCOSE = "support_blood_glucose";
    public static final String KEY_OAD_HOST = "oad_host";
    public static final String KEY_OAD_TEST_HOST = "oad_test_host";

    private static VpSpGetUtil instance;
    private final SharedPreferences sp;
    private final Context app;

    private VpSpGetUtil(Context context) {
        app = context;
        sp = context.getSharedPreferences(VpSpSaveUtil.FILE, Context.MODE_PRIVATE);
    }

    /** One instance for the application (a new one if the application changed). */
    public static synchronized VpSpGetUtil getVpSpVariInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) {
            instance = new VpSpGetUtil(app);
        }
        return instance;
    }

    public String getDeviceName() {
        return sp.getString(KEY_DEVICE_NAME, "");
    }

    /** -1 until an MTU was granted. */
    public int getMtuValue() {
        return sp.getInt(KEY_MTU, -1);
    }

    public int getPersonHeight() {
        return sp.getInt(KEY_PERSON_HEIGHT, 170);
    }

    /** Packets a pushed message may take, and bytes of its sender's name. */
    public int getAllLength() {
        return sp.getInt(KEY_ALL_LENGTH, 8);
    }

    public int getNickNameLength() {
        return sp.getInt(KEY_NICKNAME_LENGTH, 32);
    }

    public int getBigTranType() {
        return sp.getInt(KEY_BIG_TRAN_TYPE, 0);
    }

    public int getWatchuiCoustom() {
        return sp.getInt(KEY_WATCHUI_CUSTOM, 0);
    }

    public int getWatchuiServer() {
        return sp.getInt(KEY_WATCHUI_SERVER, 0);
    }

    public int getMusicType() {
        return sp.getInt(KEY_MUSIC_TYPE, 0);
    }

    public int getMaxVolume() {
        return sp.getInt(KEY_MAX_VOLUME, 16);
    }

    public boolean isSupoortAGPS() {
        return sp.getBoolean(KEY_AGPS, false);
    }

    public boolean isSupportCalcStepNew() {
        return sp.getBoolean(KEY_CALC_STEP_NEW, false);
    }

    public boolean isParseSportModel() {
        return sp.getBoolean(KEY_PARSE_SPORT_MODEL, false);
    }

    public boolean isSupportSOSContactFunction() {
        return sp.getBoolean(KEY_SOS_CONTACT, false);
    }

    public boolean isSupportContactFunction() {
        return sp.getBoolean(KEY_CONTACT, false);
    }

    public boolean isSupportECG() {
        return sp.getBoolean(KEY_ECG, false);
    }

    public boolean isSupportCamera() {
        return sp.getBoolean(KEY_CAMERA, false);
    }

    public boolean isSupportFindDeviceByPhone() {
        return sp.getBoolean(KEY_FIND_DEVICE, false);
    }

    public boolean isSupportNightturnSetting() {
        return sp.getBoolean(KEY_NIGHT_TURN, false);
    }

    public boolean isSupportPreciseSleep() {
        return sp.getBoolean(KEY_PRECISE_SLEEP, false);
    }

    public boolean isSupportReadTempture() {
        return sp.getBoolean(KEY_READ_TEMPTURE, false);
    }

    public boolean isSupportCheckTemptureByApp() {
        return sp.getBoolean(KEY_CHECK_TEMPTURE_BY_APP, false);
    }

    public boolean isSupportSettingsTemperatureUnit() {
        return sp.getBoolean(KEY_TEMPERATURE_UNIT, false);
    }

    public boolean isSupportSportModel() {
        return sp.getBoolean(KEY_SPORT_MODEL, false);
    }

    public boolean isSupportWomenSetting() {
        return sp.getBoolean(KEY_WOMEN, false);
    }

    public boolean isSupportBloodGlucoseDetect() {
        return sp.getBoolean(KEY_BLOOD_GLUCOSE, false);
    }

    /** The firmware update server's address ("" until the app sets it). */
    public String getOadHost(boolean testServer) {
        return sp.getString(testServer ? KEY_OAD_TEST_HOST : KEY_OAD_HOST, "");
    }
}
