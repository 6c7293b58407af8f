package ycbt.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;


import app.ble.command.BleCommandQueue;
import app.util.BleUtils;
import standin.StandInWatch;
import ycbt.client.gatt.BleManager;

/** The YC watch side of the tests: its GATT table, its frames and its handshake answers. */
public final class YcWatch {
    /** The watch's channel: its service (writes in, notifications out). */
    public static final String CHANNEL = BleManager.SERVICE_UUID.toString();
    public static final String ADDRESS = "C0:00:00:00:00:01";

    private YcWatch() {
    }

    /** A frame as the watch sends it: group, key, length, payload, CRC-16. */
    public static byte[] frame(int command, int... payload) {
        int size = payload.length + 6;
        byte[] frame = new byte[size];
        frame[0] = (byte) (command >> 8);
        frame[1] = (byte) command;
        frame[2] = (byte) size;
        frame[3] = (byte) (size >> 8);
        for (int i = 0; i < payload.length; i++) {
            frame[4 + i] = (byte) payload[i];
        }
        int crc = BleUtils.computeCrc16(frame, size - 2);
        frame[size - 2] = (byte) crc;
        frame[size - 1] = (byte) (crc >> 8);
        return frame;
    }

    /** A whole frame's bytes as ints, for payloads built from pieces. */
    public static int[] ints(byte[] bytes) {
        int[] out = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[i] & 0xFF;
        }
        return out;
    }

    /** A local time as the watch counts it: seconds since 2000-01-01 on its clock, 4 bytes. */
    public static int[] watchTime(long epochMillis) {
        long seconds = (epochMillis + java.util.TimeZone.getDefault().getOffset(epochMillis)) / 1000 - 946684800L;
        return new int[]{(int) (seconds & 0xFF), (int) (seconds >> 8 & 0xFF), (int) (seconds >> 16 & 0xFF), (int) (seconds >> 24 & 0xFF)};
    }

    /**
     * The watch sends a history transfer of group 0x05: the header (under the request's key), the
     * records in one data frame (under dataKey) and the end frame with length and CRC-16.
     */
    public static void sendHistory(int key, int dataKey, byte[] records) {
        StandInWatch watch = StandInWatch.get();
        int length = records.length;
        int crc = BleUtils.computeCrc16(records, length);
        watch.send(CHANNEL, frame(0x0500 | key, key, 0, length & 0xFF, length >> 8, 0, 0, crc & 0xFF, crc >> 8, 0, 0));
        watch.send(CHANNEL, frame(0x0500 | dataKey, ints(records)));
        watch.send(CHANNEL, frame(0x0580, key, 0, length & 0xFF, length >> 8, crc & 0xFF, crc >> 8));
    }

    /** A fresh app side: BleClient.init as the app starts it (no log file). */
    public static BleCommandQueue init() {
        StandInWatch.get().reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BleCommandQueue.instance = null;
        ycbt.client.gatt.BluetoothStateReceiver.instance = null;
        BleClient.init(app, false, false);
        return BleCommandQueue.getInstance();
    }

    /**
     * The watch takes the connection made to it and answers the handshake: time set, its
     * features (step count, sleep, real data, heart rate, blood pressure), chip scheme 0 and its
     * device info (version 1.7, battery 85%).
     */
    public static void acceptConnection() {
        acceptConnection(0);
    }

    /** The same with the given chip scheme (3: the watch must pass the auth challenge). */
    public static void acceptConnection(int chipScheme) {
        StandInWatch watch = StandInWatch.get();
        watch.answerNext(CHANNEL, frame(0x0100, 0));
        watch.answerNext(CHANNEL, frame(0x0201, 0x97, 0x00, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        watch.answerNext(CHANNEL, frame(0x021B, chipScheme));
        watch.answerNext(CHANNEL, frame(0x0200, 0x01, 0x00, 1, 7, 0, 85));
        BluetoothGatt gatt = BleManager.getInstance().bluetoothGatt;
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.addDiscoverableService(service());
        watch.setConnected(true);
        shadow.notifyConnection(ADDRESS);
    }

    static BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(BleManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        service.addCharacteristic(new BluetoothGattCharacteristic(BleManager.COMMAND_UUID, write, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(BleManager.DATA_UUID, write, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleManager.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleManager.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }
}
