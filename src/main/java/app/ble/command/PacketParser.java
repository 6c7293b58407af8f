package app.ble.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import app.ble.sdk.util.DeviceSettings;

/**
 * Decodes the payloads of the watch's replies into the maps the callbacks get. Numbers are
 * little endian; a time is seconds since 2000-01-01 on the watch's (the phone's) clock.
 */
public final class PacketParser {

    /** The features a function-support reply (0x0201) reports, in bit order; "" bits are unused. */
    static final String[] FEATURE_KEYS = {
            "isHasStepCount", "isHasSleep", "isHasRealData", "isHasFirmwareUpdate", "isHasHeartRate",
            "isHasInformation", "isHasManyLanguage", "isHasBlood", "isHasHeartAlarm",
            "isHasBloodAlarm", "isHasEcgRealUpload", "isHasEcgHistoryUpload", "",
            "isHasRespiratoryRate", "", "isHasMoreSport", "alarmCount", "isHasCustom", "isHasMeeting",
            "isHasParty", "isHasAppoint", "isHasTakePills", "isHasTakeExercise", "isHasTakeSleep",
            "isHasGetUp", "isHasCallPhone", "isHasMessage", "isHasEmail", "", "isHasWeChat",
            "isHasSina", "isHasFaceBook", "isHasTwitter", "isHasWhatsAPP", "isHasMessenger",
            "isHasInstagram", "isHasLinkedIn", "isHasLine", "isHasSnapChat", "isHasSkype",
            "isHasOtherMessenger", "isHasLongSitting", "isHasAntiLost", "isHasFindPhone",
            "isHasFindDevice", "isHasFactorySetting", "isHasBloodLevel", "isHasNotiToggle",
            "isHasLiftBright", "isHasSkinColor", "isHasWeChatSport", "isHasSearchAround",
            "isHasTodayWeather", "isHasTomorrowWeather", "isHasECGDiagnosis", "isHasPhoneSupport",
            "isHasEncryption", "isHasTempAlarm", "isHasTempAxillaryTest", "",
            "isHasBloodPressureCalibration", "isHasECGRightElectrode", "isHasTheme", "isHasMusic",
            "isHasTemp", "isHasInaccurateECG", "isHasContacts", "isHasDial",
            "isHasFemalePhysiologicalCycle", "isHasShakeTakePhoto", "isHasManualTakePhoto",
            "isHasSetInfo", "isHasTempCalibration", "isHasRealtimeMonitoringMode",
            "isHasIndoorWalking", "isHasOutdoorWalking", "isHasIndoorRuning", "isHasOutdoorRuning",
            "isHasPingPong", "isHasFootBall", "isHasMountainClimbing", "isHasRunning", "isHasFitness",
            "isHasRiding", "isHasRopeSkipping", "isHasBasketball", "isHasSwimming", "isHasWalking",
            "isHasBadminton", "isHasOnFoot", "", "isHasWeightTraining", "isHasJumping", "",
            "isHasRowingMachine", "isHasStepper", "isHasIndoorRiding", "isHasRealExerciseData",
            "isHasTestHeart", "isHasTestBlood", "", "isHasTestTemp", "isHasTestRespirationRate",
            "isHasKindsInformationPush", "isHasCustomDial", "isHasInflated", "",
            "isHasBloodOxygenAlarm", "isHasUploadInflateBlood", "isHasViberNotify", "isHasOtherNotify",
            "isFlipDialImage", "watchScreenBrightness", "isHasVibrationIntensity",
            "isHasSetScreenTime", "isHasWatchScreenBrightness", "isHasBloodSugar",
            "isHasPauseExercise", "isHasDrinkWaterReminder", "isHasBusinessCard",
            "isHasUricAcidMeasurement", "isHasVolleyball", "", "isHasRollerSkating", "isHasTennis", "",
            "isHasEllipticalMachine", "isHasDance", "isHasRockClimbing", "isHasAerobics",
            "isHasOtherSports", "isHasBloodKetoneMeasurement", "", "isHasCreateBond",
            "isHasRespiratoryRateAlarm", "isHasImpreciseBloodFat", "isHasPhysiotherapy"
    };

    private PacketParser() {
    }

    static int u8(byte[] data, int index) {
        return index < data.length ? data[index] & 0xFF : 0;
    }

    static int u16(byte[] data, int index) {
        return u8(data, index) | (u8(data, index + 1) << 8);
    }

    static long u32(byte[] data, int index) {
        return u16(data, index) | ((long) u16(data, index + 2) << 16);
    }

    /** Watch time (seconds since 2000-01-01, local) to epoch milliseconds. */
    static long watchTime(byte[] data, int index) {
        long millis = (u32(data, index) + 946684800L) * 1000L;
        return millis - TimeZone.getDefault().getOffset(millis);
    }

    private static HashMap<String, Object> reply(int dataType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", 0);
        map.put("dataType", dataType);
        return map;
    }

    private static ArrayList<Integer> unsigned(byte[] data) {
        ArrayList<Integer> list = new ArrayList<>();
        for (byte b : data) {
            list.add(b & 0xFF);
        }
        return list;
    }

    /** A plain reply to a setting or control command: its first byte is the code. */
    public static HashMap<String, Object> parseResponse(byte[] data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", u8(data, 0));
        map.put("data", unsigned(data));
        return map;
    }

    /** A file-transfer reply (0x0D75): opcode, code, then state/type, count, package number, total. */
    public static HashMap<String, Object> parseTransferResponse(byte[] data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("opcode", u8(data, 0));
        map.put("code", u8(data, 1));
        map.put("state", u8(data, 2));
        map.put("type", u8(data, 2));
        map.put("count", u8(data, 3));
        map.put("packageNum", u16(data, 4));
        map.put("total", u16(data, 6));
        map.put("dataType", 3445);
        return map;
    }

    /** Device info (0x0200): id, firmware version major.minor, battery state and percent. */
    public static HashMap parseDeviceInfo(byte[] data) {
        HashMap<String, Object> info = new HashMap<>();
        info.put("deviceId", u16(data, 0));
        info.put("deviceVersion", u8(data, 2) + "." + u8(data, 3));
        info.put("deviceBatteryState", u8(data, 4));
        info.put("deviceBatteryValue", String.valueOf(u8(data, 5)));
        HashMap<String, Object> map = reply(512);
        map.put("data", info);
        return map;
    }

    /**
     * Function support (0x0201): the first 16 features are the bits of bytes 0-1 (lowest bit
     * first), byte 2 is the alarm count, the rest are the bits of bytes 3 on. Each is saved in
     * DeviceSettings (1 supported, 0 not).
     */
    public static void parseFunctionSupport(byte[] data) {
        int bit = 0;
        for (String key : FEATURE_KEYS) {
            if (key.equals("alarmCount")) {
                DeviceSettings.putInt(key, u8(data, 2));
                bit = 24;
                continue;
            }
            int index = bit / 8;
            if (index < data.length && key.length() > 0) {
                DeviceSettings.putInt(key, (data[index] >> (bit % 8)) & 1);
            }
            bit++;
        }
    }

    /** Real-time exercise data (0x0220, 0x060D): steps, distance (m), calories, seconds, heart rate. */
    public static HashMap<String, Object> parseDeviceReply544(byte[] data) {
        HashMap<String, Object> map = reply(544);
        map.put("sportsRealSteps", (int) u32(data, 0));
        map.put("sportsRealDistance", (int) u32(data, 4));
        map.put("sportsRealCalories", (int) u32(data, 8));
        map.put("recordTime", (int) u32(data, 12));
        map.put("heartRate", u8(data, 16));
        return map;
    }

    /** Reply 0x0207: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply519(byte[] data) {
        HashMap<String, Object> map = reply(519);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0209: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply521(byte[] data) {
        HashMap<String, Object> map = reply(521);
        map.put("data", unsigned(data));
        return map;
    }

    /** Message limit (0x020B): how many characters a pushed message may have (SendCommand). */
    public static HashMap<String, Object> parseDeviceReply523(byte[] data) {
        HashMap<String, Object> map = reply(523);
        map.put("count", u16(data, 0));
        return map;
    }

    /** Reply 0x020C: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply524(byte[] data) {
        HashMap<String, Object> map = reply(524);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x020D: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply525(byte[] data) {
        HashMap<String, Object> map = reply(525);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x020E: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply526(byte[] data) {
        HashMap<String, Object> map = reply(526);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x020F: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply527(byte[] data) {
        HashMap<String, Object> map = reply(527);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0211: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply529(byte[] data) {
        HashMap<String, Object> map = reply(529);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0212: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply530(byte[] data) {
        HashMap<String, Object> map = reply(530);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0213: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply531(byte[] data) {
        HashMap<String, Object> map = reply(531);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0215: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply533(byte[] data) {
        HashMap<String, Object> map = reply(533);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0217: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply535(byte[] data) {
        HashMap<String, Object> map = reply(535);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0218: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply536(byte[] data) {
        HashMap<String, Object> map = reply(536);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0221: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply545(byte[] data) {
        HashMap<String, Object> map = reply(545);
        map.put("data", unsigned(data));
        return map;
    }

    /** Reply 0x0223: its bytes, unsigned, under "data". */
    public static HashMap<String, Object> parseDeviceReply547(byte[] data) {
        HashMap<String, Object> map = reply(547);
        map.put("data", unsigned(data));
        return map;
    }


    /**
     * An ECG collect header: type, serial number, start time, total length (bytes), block count,
     * bits per sample (16 when not given).
     */
    public static HashMap parseCollectHeader(byte[] data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("collectType", u8(data, 0));
        map.put("collectSN", u16(data, 1));
        map.put("collectStartTime", watchTime(data, 3));
        map.put("collectTotalLen", (int) u32(data, 7));
        map.put("collectBlockNum", u16(data, 11));
        map.put("collectDigits", data.length > 13 ? u8(data, 13) : 16);
        return map;
    }

    /**
     * A history transfer (group 0x05) put together: its records by type, under "data".
     * 2 sport (14 bytes), 4 sleep (24 bytes and 7 per segment), 6 heart rate (5), 8 blood
     * pressure (6), 9 combined (18).
     */
    public static HashMap parseTransferData(byte[] data, int fileType) {
        HashMap<String, Object> map = reply(0x0500 | fileType);
        List<HashMap<String, Object>> list = new ArrayList<>();
        int index = 0;
        switch (fileType) {
            case 2:
                for (; index + 14 <= data.length; index += 14) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("sportStartTime", watchTime(data, index));
                    item.put("sportEndTime", watchTime(data, index + 4));
                    item.put("sportStep", u16(data, index + 8));
                    item.put("sportDistance", u16(data, index + 10));
                    item.put("sportCalorie", u16(data, index + 12));
                    list.add(item);
                }
                break;
            case 4:
                while (index + 24 <= data.length) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("startTime", watchTime(data, index));
                    item.put("endTime", watchTime(data, index + 4));
                    item.put("deepSleepCount", u16(data, index + 8));
                    item.put("lightSleepCount", u16(data, index + 10));
                    item.put("deepSleepTotal", u16(data, index + 12));
                    item.put("lightSleepTotal", u16(data, index + 14));
                    item.put("rapidEyeMovementTotal", u16(data, index + 16));
                    item.put("wakeCount", u16(data, index + 18));
                    item.put("wakeDuration", u16(data, index + 20));
                    int segments = u16(data, index + 22);
                    index += 24;
                    List<HashMap<String, Object>> sleepData = new ArrayList<>();
                    for (int i = 0; i < segments && index + 7 <= data.length; i++, index += 7) {
                        HashMap<String, Object> segment = new HashMap<>();
                        segment.put("sleepType", u8(data, index));
                        segment.put("sleepStartTime", watchTime(data, index + 1));
                        segment.put("sleepLen", u16(data, index + 5));
                        sleepData.add(segment);
                    }
                    item.put("sleepData", sleepData);
                    list.add(item);
                }
                break;
            case 6:
                for (; index + 5 <= data.length; index += 5) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("heartStartTime", watchTime(data, index));
                    item.put("heartValue", u8(data, index + 4));
                    list.add(item);
                }
                break;
            case 8:
                for (; index + 6 <= data.length; index += 6) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("bloodStartTime", watchTime(data, index));
                    item.put("bloodSBP", u8(data, index + 4));
                    item.put("bloodDBP", u8(data, index + 5));
                    list.add(item);
                }
                break;
            case 9:
                for (; index + 18 <= data.length; index += 18) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("startTime", watchTime(data, index));
                    item.put("stepValue", u16(data, index + 4));
                    item.put("heartValue", u8(data, index + 6));
                    item.put("SBPValue", u8(data, index + 7));
                    item.put("DBPValue", u8(data, index + 8));
                    item.put("OOValue", u8(data, index + 9));
                    item.put("respiratoryRateValue", u8(data, index + 10));
                    item.put("hrvValue", u8(data, index + 11));
                    item.put("cvrrValue", u8(data, index + 12));
                    item.put("tempIntValue", u8(data, index + 13));
                    item.put("tempFloatValue", u8(data, index + 14));
                    item.put("bodyFatIntValue", u8(data, index + 15));
                    item.put("bodyFatFloatValue", u8(data, index + 16));
                    item.put("bloodSugarValue", u8(data, index + 17));
                    list.add(item);
                }
                break;
            default:
                map.put("data", unsigned(data));
                return map;
        }
        map.put("data", list);
        return map;
    }
}
