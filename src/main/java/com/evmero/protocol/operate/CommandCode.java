package com.evmero.protocol.operate;

import java.util.UUID;

/**
 * The watch's data service and the fixed request frames. Every frame is 20 bytes; its first byte
 * names the operation (see OperateNames), the watch answers with the same first byte.
 */
public class CommandCode {
    /** The data service: the app writes on DATA_WRITE_UUID and hears the watch on DATA_NOTIFY_UUID. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000f0e0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_WRITE_UUID = UUID.fromString("0000f0e1-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_NOTIFY_UUID = UUID.fromString("0000f0e2-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_UUID = UUID.fromString("0000f0e3-0000-1000-8000-00805f9b34fb");
    /** The big-data service of watch faces (UI transfer): its own write and notify characteristics. */
    public static final UUID UI_SERVICE_UUID = UUID.fromString("0000f0f0-0000-1000-8000-00805f9b34fb");
    public static final UUID UI_WRITE_UUID = UUID.fromString("0000f0f1-0000-1000-8000-00805f9b34fb");
    public static final UUID UI_NOTIFY_UUID = UUID.fromString("0000f0f2-0000-1000-8000-00805f9b34fb");

    public static final byte[] READ_BATTERY = frame(0xA0, 0x01);
    public static final byte[] REQUEST_BATTERY = frame(0xA0, 0x02);
    public static final byte[] DRINK_DATA = frame(0xD7, 0x01);
    public static final byte[] CLEAN_CONTENT = frame(0xC2, 0x03);
    public static final byte[] READ_BT_INFO = frame(0xBD, 0x02);

    /** A 20-byte frame starting with the given bytes, the rest zero. */
    public static byte[] frame(int... head) {
        byte[] data = new byte[20];
        for (int i = 0; i < head.length; i++) {
            data[i] = (byte) head[i];
        }
        return data;
    }
}
