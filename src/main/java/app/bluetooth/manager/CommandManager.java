package app.bluetooth.manager;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.band.model.AlarmItem;
import app.band.model.AlarmTextItem;
import app.band.parser.PacketParser;
import app.util.date.ByteUtils;
import app.util.date.PacketEncoder;

/**
 * Builds the app's commands to an OPLAYER watch. A command is [category, protocol version, key,
 * length high, length low, data...] (PacketEncoder.wrapFrame) inside a 0xBA frame
 * (PacketEncoder.encodeFrame). The watch answers with the same layout; its key is usually the
 * request's key plus one, and the category gets bit 7 set for pairing/sport answers.
 */
public class CommandManager {

    public static final byte CATEGORY_OTA = 0x01;
    public static final byte CATEGORY_SETTING = 0x02;
    public static final byte CATEGORY_PAIR = 0x03;
    public static final byte CATEGORY_HISTORY = 0x0A;
    public static final byte CATEGORY_MUSIC = 0x0D;
    public static final byte CATEGORY_FLASH = 0x14;
    public static final byte CATEGORY_DIAL = 0x16;
    public static final byte CATEGORY_POINTER = 0x10;

    public static final byte KEY_TIME = 0x01;
    public static final byte KEY_HOUR_FORMAT = 0x03;
    public static final byte KEY_UNIT = 0x0A;
    public static final byte KEY_ALARM = 0x21;
    public static final byte KEY_TEXT_ALARM = 0x60;
    public static final byte KEY_VOLUME = 0x09;
    public static final byte KEY_MUSIC_INFO = 0x0B;

    private static CommandManager instance;

    /** The parser of the watch's notifications; BleManager makes it on the first packet. */
    public PacketParser packetParser;

    /** Link used by the flash (dial/AGPS) transfer. */
    public FundoBluetoothManager bluetoothManager = FundoBluetoothManager.getInstance();

    /** How many contacts the watch takes in one batch (0x04/0x61 answer). */
    public int packetsPerBatch = 1;

    public static synchronized CommandManager getInstance() {
        if (instance == null) {
            instance = new CommandManager();
        }
        return instance;
    }

    public void setMaxContacts(int maxContacts) {
        if (maxContacts > 0) {
            packetsPerBatch = maxContacts;
        }
    }

    /** A command without data. */
    public byte[] buildCommand(byte category, byte key) {
        return buildCommandWithData(category, key, new byte[0]);
    }

    public byte[] buildCommand(byte category, byte key, byte[] data) {
        return buildCommandWithData(category, key, data);
    }

    public byte[] buildCommandWithData(byte category, byte key, byte[] data) {
        return PacketEncoder.INSTANCE.encodeFrame(PacketEncoder.INSTANCE.wrapFrame(category, key, data), 0);
    }

    public byte[] buildCommandPacket(byte category, byte key, byte[] data) {
        return buildCommandWithData(category, key, data);
    }

    /** One OTA chunk (0x01/0xC2): the offset it starts at (4 bytes), then the chunk. */
    public byte[] buildDataPacket(int size, int offset, byte[] data) {
        byte[] payload = new byte[4 + size];
        System.arraycopy(PacketEncoder.INSTANCE.intBytes(offset), 0, payload, 0, 4);
        System.arraycopy(data, 0, payload, 4, size);
        return buildCommandWithData(CATEGORY_OTA, (byte) 0xC2, payload);
    }

    /** One packet of a flash transfer (0x14/0x02): packet count, packet index, then the slice. */
    public byte[] buildFlashPacket(int packSum, int packIndex, byte[] packet) {
        byte[] payload = new byte[4 + packet.length];
        System.arraycopy(PacketEncoder.INSTANCE.shortBytes(packSum), 0, payload, 0, 2);
        System.arraycopy(PacketEncoder.INSTANCE.shortBytes(packIndex), 0, payload, 2, 2);
        System.arraycopy(packet, 0, payload, 4, packet.length);
        return buildCommandWithData(CATEGORY_FLASH, (byte) 0x02, payload);
    }

    /** Pairing request (0x03/0x01): the app's stored MAC and the watch's address, 6 bytes each. */
    public byte[] buildPairPacket(byte[] mac, String bleAddress) {
        byte[] payload = new byte[12];
        System.arraycopy(mac, 0, payload, 0, Math.min(6, mac.length));
        byte[] address = ByteUtils.macToBytes(bleAddress);
        System.arraycopy(address, 0, payload, 6, Math.min(6, address.length));
        return buildCommandWithData(CATEGORY_PAIR, (byte) 0x01, payload);
    }

    /** History request of one kind for one day (0x0A/0xA0+type): year-2000, month, day. */
    public byte[] dateCommand(int type, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        byte[] data = {(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH)};
        return buildCommandWithData(CATEGORY_HISTORY, (byte) (0xA0 | type), data);
    }

    /** Dial query (0x16/0x01); the watch answers with its dial info (0x16/0x02). */
    public byte[] dialState(int type) {
        return buildCommandWithData(CATEGORY_DIAL, (byte) 0x01, new byte[]{(byte) type});
    }

    /**
     * Watch language code of a language ("zh", "en_US"...): English 0, Chinese 1, Traditional
     * Chinese 2, then Japanese, Korean, German, French, Spanish, Russian, Polish, Italian, Dutch,
     * Swedish, Czech.
     */
    public int getTimeFormatCode(String language) {
        String lang = language == null ? "" : language;
        if (lang.contains("TW") || lang.contains("HK") || lang.contains("Hant")) return 2;
        String[] codes = {"en", "zh", "", "ja", "ko", "de", "fr", "es", "ru", "pl", "it", "nl", "sv", "cs"};
        for (int i = 0; i < codes.length; i++) {
            if (!codes[i].isEmpty() && lang.startsWith(codes[i])) return i;
        }
        return 0;
    }

    /**
     * Set time (0x02/0x01): year-2000, month, day, hour, minute, second, weekday (Sunday 0), the
     * language code and 1 for 24-hour time, 0 for 12-hour.
     */
    public byte[] buildTimeCommand(byte languageCode, boolean is24Hour) {
        Calendar c = Calendar.getInstance();
        byte[] data = {(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND),
                (byte) (c.get(Calendar.DAY_OF_WEEK) - 1), languageCode, (byte) (is24Hour ? 1 : 0)};
        return buildCommandWithData(CATEGORY_SETTING, KEY_TIME, data);
    }

    public byte[] buildTimeCommand(boolean is24Hour) {
        return buildTimeCommand((byte) getTimeFormatCode(Locale.getDefault().toString()), is24Hour);
    }

    /** 12/24-hour display (0x02/0x03): 1 for 24-hour time, 0 for 12-hour. */
    public byte[] buildHourFormatCommand(boolean is24Hour) {
        return buildCommandWithData(CATEGORY_SETTING, KEY_HOUR_FORMAT, new byte[]{(byte) (is24Hour ? 1 : 0)});
    }

    /** Phone volumes for the watch's music screen (0x0D/0x09). */
    public byte[] buildVolumeCommand(int isPlaying, int musicVolume, int musicMaxVolume, int callVolume, int callMaxVolume) {
        byte[] data = {(byte) isPlaying, (byte) musicVolume, (byte) musicMaxVolume, (byte) callVolume, (byte) callMaxVolume};
        return buildCommandWithData(CATEGORY_MUSIC, KEY_VOLUME, data);
    }

    /** Title and singer of the playing music (0x0D/0x0B): length and UTF-8 bytes of each. */
    public byte[] buildMusicInfoCommand(String musicName, String musicSinger) {
        byte[] name = musicName == null ? new byte[0] : musicName.getBytes(StandardCharsets.UTF_8);
        byte[] singer = musicSinger == null ? new byte[0] : musicSinger.getBytes(StandardCharsets.UTF_8);
        int nameLen = Math.min(name.length, 255);
        int singerLen = Math.min(singer.length, 255);
        byte[] data = new byte[2 + nameLen + singerLen];
        data[0] = (byte) nameLen;
        System.arraycopy(name, 0, data, 1, nameLen);
        data[1 + nameLen] = (byte) singerLen;
        System.arraycopy(singer, 0, data, 2 + nameLen, singerLen);
        return buildCommandWithData(CATEGORY_MUSIC, KEY_MUSIC_INFO, data);
    }

    /** World clocks: the schedule bytes the caller built, under the given category and key. */
    public byte[] buildWorldClockCommand(byte category, byte key, byte[] schedule) {
        return buildCommandWithData(category, key, schedule);
    }

    /**
     * Alarms (0x02/0x21), 5 bytes each as the watch reports them in its settings: hour, minute,
     * repeat byte, type, on/off. The repeat string is the one the settings answer gives: its first
     * character is bit 6, the next six are bits 0 to 5.
     */
    public byte[] command_a2d_setAlarm_pack(List<AlarmItem> alarms) {
        byte[] data = new byte[alarms.size() * 5];
        int i = 0;
        for (AlarmItem alarm : alarms) {
            data[i] = alarm.getHour();
            data[i + 1] = alarm.getMinute();
            data[i + 2] = alarmRepeatByte(alarm.getRepeat());
            data[i + 3] = alarm.getType();
            data[i + 4] = (byte) (alarm.getEnabled() ? 1 : 0);
            i += 5;
        }
        return buildCommandWithData(CATEGORY_SETTING, KEY_ALARM, data);
    }

    /**
     * Text reminders (0x02/0x60): count, then for each its index, type, repeat byte, hour,
     * minute, on/off, text length and UTF-8 text.
     */
    public byte[] command_a2d_setTextAlarm_pack(List<AlarmTextItem> alarms) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(alarms.size());
        int index = 0;
        for (AlarmTextItem alarm : alarms) {
            byte[] text = alarm.getText() == null ? new byte[0] : alarm.getText().getBytes(StandardCharsets.UTF_8);
            int len = Math.min(text.length, 255);
            out.write(index++);
            out.write(alarm.getType());
            out.write(repeatByte(alarm.getRepeat()));
            out.write(alarm.getHour());
            out.write(alarm.getMinute());
            out.write(alarm.getEnabled() ? 1 : 0);
            out.write(len);
            out.write(text, 0, len);
        }
        return buildCommandWithData(CATEGORY_SETTING, KEY_TEXT_ALARM, out.toByteArray());
    }

    private static byte alarmRepeatByte(String repeat) {
        if (repeat == null || repeat.isEmpty()) {
            return 0;
        }
        int value = repeat.charAt(0) == '1' ? 1 << 6 : 0;
        for (int i = 1; i < repeat.length() && i < 7; i++) {
            if (repeat.charAt(i) == '1') {
                value |= 1 << (i - 1);
            }
        }
        return (byte) value;
    }

    /** Units (0x02/0x0A): distance unit (0 metric, 1 imperial) and temperature unit (0 Celsius, 1 Fahrenheit). */
    public byte[] buildUnitPacket(int unit, int tempUnit) {
        return buildCommandWithData(CATEGORY_SETTING, KEY_UNIT, new byte[]{(byte) unit, (byte) tempUnit});
    }

    /** Ends the call on the watch: the command of the given category and key, without data. */
    public byte[] buildHangUpPacket(int category, int key) {
        return buildCommand((byte) category, (byte) key);
    }

    /** Asks the watch for one part of its dial info (0x16/0x01 with the part's flag: 0x81 dials, 0x84 wrist). */
    public byte[] buildPhoneStatePacket(byte flag) {
        return dialState(flag);
    }

    /** Turns on the watch's call Bluetooth (0x02/0x44; answered with 0x45). */
    public byte[] openBT() {
        return buildCommandWithData(CATEGORY_SETTING, (byte) 0x44, new byte[]{1});
    }

    /** Asks for the watch's call Bluetooth state, address and name (0x02/0x42; answered with 0x43). */
    public byte[] getBTState() {
        return buildCommand(CATEGORY_SETTING, (byte) 0x42);
    }

    /** Tells a pointer watch that the hands are calibrated (0x10/0x0A). */
    public byte[] commandAccomplishCalibration() {
        return buildCommand(CATEGORY_POINTER, (byte) 0x0A);
    }

    /** Asks which business card types the watch takes (0x02/0xC1; answered with 0xC2). */
    public byte[] commandGetSupportedBusinessCardTypes() {
        return buildCommand(CATEGORY_SETTING, (byte) 0xC1);
    }

    /** Password pairing: the password's bytes under the category and key given (0x84/0x01). */
    public byte[] commandA2dPasswordPairSend(byte category, byte key, byte[] password) {
        return buildCommandWithData(category, key, password);
    }

    /** Repeat days "1010000" (first character bit 0) to the watch's repeat byte. */
    private static byte repeatByte(String repeat) {
        int value = 0;
        if (repeat != null) {
            for (int i = 0; i < repeat.length() && i < 8; i++) {
                if (repeat.charAt(i) == '1') {
                    value |= 1 << i;
                }
            }
        }
        return (byte) value;
    }
    /**
     * One contact's record as the watch reads it inside a contacts command (0x04/0x62): the
     * sync's contact count and this contact's place in it (2 bytes each), its place in its group,
     * then the group, the name and the number, each as a length byte and UTF-8 bytes (at most 32).
     */
    public byte[] encodeBatched(app.bluetooth.bean.ContactPacket packet) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(PacketEncoder.INSTANCE.shortBytes(packet.getTotalCount()), 0, 2);
        out.write(PacketEncoder.INSTANCE.shortBytes(packet.getSequence()), 0, 2);
        out.write(packet.getGroupIndex());
        for (String text : new String[]{packet.getGroup(), packet.getName(), packet.getPhone()}) {
            byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            int len = Math.min(bytes.length, 32);
            out.write(len);
            out.write(bytes, 0, len);
        }
        return out.toByteArray();
    }

    /** A contacts command (0x04/0x62) with one contact; null is the empty list (count 0). */
    public byte[] encode(app.bluetooth.bean.ContactPacket packet) {
        byte[] data = packet == null ? new byte[]{0, 0} : encodeBatched(packet);
        return buildCommandWithData((byte) 0x04, (byte) 0x62, data);
    }

    /** Asks the watch for its sport push slots (0x02/0xA4; answered with 0xA5: count, one sport id a slot). */
    public byte[] getIxdaVioInfoData(int category, int key) {
        return buildCommand((byte) category, (byte) key);
    }
}
