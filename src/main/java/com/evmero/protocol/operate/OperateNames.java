/*
 * Turns raw bytes from the device's data characteristics into operation name strings, and tells
 * whether a name is in a fixed set of known operations. A frame's first byte is looked up in a
 * byte-to-name map that is built once when the class loads. Frames starting with 0xA1 are instead
 * classified by their fourth byte as a password confirm or modify reply. The known-name list is a
 * separate collection, built lazily on the first membership check, and it does not hold every name
 * the map can produce.
 */
package com.evmero.protocol.operate;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OperateNames extends CommandCode {
    /**
     * Keyed by the signed byte value, so a cast such as (byte) 0xE0 and a received value[0] with
     * the same bits box to the same key; the static block below fills it before any method runs.
     */
    public static Map<Byte, String> actionCodeMap;
    /**
     * Stays null until the first isKnownOperate call builds it; some codes in actionCodeMap, such
     * as 0xA4 (device_number), map to names absent from this list, so isKnownOperate reports false
     * for them.
     */
    public static List<String> actionNameList;

    static {
        actionCodeMap = buildCodeMap();
    }

    /**
     * Returns the placeholder "unKnow action" both when the code has no entry (get yields null)
     * and when the entry is empty, so callers never get null from here.
     */
    private static String getActionNameByCode(byte code) {
        String actionName = actionCodeMap.get(code);
        if (TextUtils.isEmpty(actionName)) {
            actionName = "unKnow action";
        }
        return actionName;
    }

    /**
     * Exact, case-sensitive match against the fixed list; device_msg_oprate appears in it twice,
     * which has no effect on the result.
     */
    public static boolean isKnownOperate(String operateName) {
        if (actionNameList == null) {
            actionNameList = buildActionNameList();
        }
        return actionNameList.contains(operateName);
    }

    /**
     * Only the three data characteristic UUIDs are classified; any other UUID, a short 0xA1 frame,
     * or an 0xA1 frame whose fourth byte is not 0, 1, 2, 3 or 6 yields an empty string. value must
     * hold at least one byte, since value[0] is read before any length check.
     */
    public static String getOperateName(UUID uuid, byte[] value) {
        if (uuid.equals(DATA_UUID) || uuid.equals(DATA_WRITE_UUID) || uuid.equals(DATA_NOTIFY_UUID)) {
            if (value[0] != (byte) 0xA1) {   //获取指令表明
                // Example: a frame starting with 0xA0 returns read_battery_oprate, while an
                // unmapped first byte returns the unKnow action placeholder rather than an empty
                // string.
                return getActionNameByCode(value[0]);
            } else {                        // 获取当前操作指令
                // The sub-command sits at index 3, so frames shorter than four bytes cannot be
                // classified.
                if (value.length < 4) {
                    return "";
                }
                // Example: bytes A1 xx xx 06 give pwd_comfirm_oprate and A1 xx xx 03 give
                // pwd_modify_oprate; these two names come only from this branch, because 0xA1 has
                // no entry in the code map.
                if (value[3] == 0x00 || value[3] == 0x01||value[3] == 0x06) { //回复 输入密码或创建密码
                    return "pwd_comfirm_oprate";
                } else if (value[3] == 0x02 || value[3] == 0x03) { // 修改密码
                    return "pwd_modify_oprate";
                }
            }

        }
        return "";
    }

    /**
     * Fifty entries, 49 of them distinct; insertion order matters only for iteration, not for
     * contains.
     */
    private static List<String> buildActionNameList() {
        List<String> actionList = new ArrayList<>();
        actionList.add("pwd_comfirm_oprate");
        actionList.add("pwd_modify_oprate");
        actionList.add("device_function");
        actionList.add("device_msg_oprate");
        actionList.add("heart_read_oprate");
        actionList.add("bp_oprate");
        actionList.add("bp_model_setting_oprate");
        actionList.add("read_current_sport_oprate");
        actionList.add("read_battery_oprate");
        actionList.add("take_photo_oprate");
        actionList.add("alarm_oprate");
        actionList.add("breath_read_oprate");
        actionList.add("person_info_oprate");
        actionList.add("long_seat_oprate");
        actionList.add("change_watch_language_oprate");
        actionList.add("night_turn_opeate");
        actionList.add("custom_setting_oprate");
        actionList.add("find_watch_by_phon_oprate");
        actionList.add("heart_waring_oprate");
        actionList.add("spo2h_read_oprate");
        actionList.add("fatigue_read_oprate");
        actionList.add("drink_oprate");
        actionList.add("find_phone_by_watch_operate");
        actionList.add("device_msg_oprate");
        actionList.add("women_mense_setting_oprate");
        actionList.add("count_down_oprate");
        actionList.add("screen_ligth_oprate");
        actionList.add("screen_ligth_time_oprate");
        actionList.add("screen_style_oprate");
        actionList.add("check_wear_oprate");
        actionList.add("read_current_sport_sportmodel_oprate");
        actionList.add("sport_model_openclose_oprate");
        actionList.add("pnone_message");
        actionList.add("all_setting_oprate");
        actionList.add("sos_oprate");
        actionList.add("spo2h_breath_break_remind_oprate");
        actionList.add("knock_notify_oprate");
        actionList.add("head_gsensor");
        actionList.add("battery_lowpower_oprate");
        actionList.add("custom_protocol_setting_oprate");
        actionList.add("auto_callback_oprate");
        actionList.add("function_bp_oprate");
        actionList.add("send_content_to_watch_oprate");
        actionList.add("weather_oprateweather_oprate");
        actionList.add("sync_time_oprate");
        actionList.add("function_big_data_tarn");
        actionList.add("gps_lat_lon_oprate");
        actionList.add("tempture_detect_oprate");
        actionList.add("sport_model_crc_oprate");
        actionList.add("rename_operate");

        return actionList;
    }

    /**
     * Every key here is distinct, so no later put overwrites an earlier name. Hex literal case
     * does not matter, so 0xd0 and 0xD0 would be the same key.
     */
    private static Map<Byte, String> buildCodeMap() {
        Map<Byte, String> codeMap = new HashMap<>();
        codeMap.put((byte) 0xE0, "read_battery_sleep");
        codeMap.put((byte) 0xD1, "read_battery_original");
        codeMap.put((byte) 0xE1, "long_seat_oprate");
        codeMap.put((byte) 0xAB, "alarm_oprate");
        codeMap.put((byte) 0xAA, "night_turn_opeate");
        codeMap.put((byte) 0xA0, "read_battery_oprate");
        codeMap.put((byte) 0x91, "bp_model_setting_oprate");
        codeMap.put((byte) 0xC1, "pnone_message");
        codeMap.put((byte) 0xA7, "device_function");
        codeMap.put((byte) 0xA4, "device_number");
        codeMap.put((byte) 0xd0, "heart_read_oprate");
        codeMap.put((byte) 0xa8, "read_current_sport_oprate");
        codeMap.put((byte) 0xd8, "read_current_sport_sportmodel_oprate");
        codeMap.put((byte) 0x90, "bp_oprate");
        codeMap.put((byte) 0xa3, "person_info_oprate");
        codeMap.put((byte) 0xd7, "drink_oprate");
        codeMap.put((byte) 0xC2, "send_content_to_watch_oprate");

        codeMap.put((byte) 0xAD, "device_msg_oprate");
        codeMap.put((byte) 0xAE, "find_watch_by_phon_oprate");
        codeMap.put((byte) 0xAF, "disconnect_watch_oprate");
        codeMap.put((byte) 0xE2, "check_wear_oprate");
        codeMap.put((byte) 0xA2, "oad_cmd_oprate");
        codeMap.put((byte) 0xB8, "custom_setting_oprate");
        codeMap.put((byte) 0xB6, "take_photo_oprate");
        codeMap.put((byte) 0xB5, "find_phone_by_watch_operate");
        codeMap.put((byte) 0xF4, "change_watch_language_oprate");
        codeMap.put((byte) 0x80, "spo2h_read_oprate");
        codeMap.put((byte) 0x82, "breath_read_oprate");
        codeMap.put((byte) 0x81, "fatigue_read_oprate");
        codeMap.put((byte) 0x85, "women_mense_setting_oprate");
        codeMap.put((byte) 0xB2, "count_down_oprate");
        codeMap.put((byte) 0xB9, "multi_alarm_oprate");
        codeMap.put((byte) 0xAC, "heart_waring_oprate");
        codeMap.put((byte) 0xB1, "screen_ligth_oprate");
        codeMap.put((byte) 0xB4, "screen_ligth_time_oprate");
        codeMap.put((byte) 0xC7, "screen_style_oprate");
        codeMap.put((byte) 0xD4, "sport_model_origin_oprate");
        codeMap.put((byte) 0xD2, "read_battery_spo2h_original");
        codeMap.put((byte) 0xD5, "sport_model_openclose_oprate");
        codeMap.put((byte) 0xD3, "sport_model_crc_oprate");
        codeMap.put((byte) 0xB3, "all_setting_oprate");
        codeMap.put((byte) 0xD9, "hrv_origan_oprate");
        codeMap.put((byte) 0xB7, "sos_oprate");
        codeMap.put((byte) 0x86, "spo2h_breath_break_remind_oprate");
        codeMap.put((byte) 0xBA, "knock_notify_oprate");
        codeMap.put((byte) 0xF1, "head_gsensor");
        codeMap.put((byte) 0x93, "ecg_data_app_detect_oprate");
        codeMap.put((byte) 0x96, "ecg_data_get_id_oprate");
        codeMap.put((byte) 0x97, "ecg_data_use_id_oprate");
        codeMap.put((byte) 0xDF, "origal_df_oprate");
        codeMap.put((byte) 0x01, "auto_callback_oprate");
        codeMap.put((byte) 0x03, "battery_lowpower_oprate");
        codeMap.put((byte) 0x92, "function_bp_oprate");
        codeMap.put((byte) 0xC8, "weather_oprateweather_oprate");
        codeMap.put((byte) 0x99, "custom_protocol_data_oprate");
        codeMap.put((byte) 0x02, "custom_protocol_setting_oprate");
        codeMap.put((byte) 0xA5, "sync_time_oprate");
        codeMap.put((byte) 0x50, "function_big_data_tarn");

        codeMap.put((byte) 0x8F, "gps_lat_lon_oprate");
        codeMap.put((byte) 0x87, "tempture_detect_oprate");
        codeMap.put((byte) 0x88, "tempture_origal_oprate");

        codeMap.put((byte) 0xBB, "text_transmission_oprate");
        //更多自定义状态 0x80以下
        codeMap.put((byte) 0x70, "rr_interval_oprate");
        codeMap.put((byte) 0x94, "ecg_switch_oprate");

        codeMap.put((byte) 0xF2, "device_debug_oprate_F2");
        codeMap.put((byte) 0x89, "blood_glucose_detect_operate");
        codeMap.put((byte) 0xBD, "bt_operate");

        //重命名
        codeMap.put((byte) 0x84, "rename_operate");

        codeMap.put((byte) 0xE7, "health_remind_operate");

        codeMap.put((byte) 0x72, "contact_operate");

        return codeMap;
    }
}
