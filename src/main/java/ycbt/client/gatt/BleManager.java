package ycbt.client.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import app.ble.command.BleCommandQueue;
import app.ble.sdk.auth.AuthManager;
import app.ble.sdk.util.DeviceSettings;
import app.util.BleUtils;

/**
 * The GATT link to the YC watch. It connects, enables the watch's notifications, writes the
 * queue's frames on the command (or data) characteristic and puts the notifications back
 * together into frames, which it hands to the queue's reply handlers.
 *
 * Frame: group, key, total length (2 bytes, little endian), payload, CRC-16 of all bytes before
 * it (2 bytes, little endian); the command is group << 8 | key.
 */
public class BleManager extends BluetoothGattCallback {
    public static final UUID SERVICE_UUID = UUID.fromString("0000fe00-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND_UUID = UUID.fromString("0000fe01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fe02-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_UUID = UUID.fromString("0000fe03-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleManager instance;

    public static int mtu = 23;

    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public ArrayList listeners;
    public BleCommandQueue commandQueue;
    public boolean isConnecting;
    public boolean isScanning;
    public BluetoothGatt bluetoothGatt;
    public BluetoothGattCharacteristic commandCharacteristic;
    public BluetoothGattCharacteristic dataCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public int writeRetryCount;
    public String address;
    public String name;
    private byte[] received = new byte[0];

    /** Scanning for the saved watch: once it is seen, the scan stops and it is connected. */
    public BluetoothAdapter.LeScanCallback scanCallback = (device, rssi, scanRecord) -> {
        if (isScanning && device != null && device.getAddress().equalsIgnoreCase(address)) {
            isScanning = false;
            bluetoothAdapter.stopLeScan(this.scanCallback);
            connectGatt(device);
        }
    };

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void connect(String address, String name, boolean direct) {
        BleUtils.writeLogToFile("BleManager connect " + address);
        this.address = address;
        this.name = name;
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        if (isScanning) {
            isScanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        isConnecting = true;
        commandQueue.onConnectState(5);
        if (direct) {
            connectGatt(bluetoothAdapter.getRemoteDevice(address));
        } else {
            isScanning = true;
            bluetoothAdapter.startLeScan(scanCallback);
        }
    }

    private void connectGatt(BluetoothDevice device) {
        received = new byte[0];
        bluetoothGatt = device.connectGatt(context, false, this);
    }

    public void disconnect() {
        BluetoothGatt gatt = bluetoothGatt;
        bluetoothGatt = null;
        commandCharacteristic = null;
        dataCharacteristic = null;
        isConnecting = false;
        if (isScanning) {
            isScanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        if (commandQueue != null) {
            commandQueue.onConnectState(3);
        }
    }

    /** Writes one frame (or a raw auth block) on the given characteristic. */
    public void write(BluetoothGattCharacteristic characteristic, byte[] data) {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null || characteristic == null) {
            BleUtils.log("write without a connection");
            return;
        }
        characteristic.setValue(data);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!gatt.writeCharacteristic(characteristic)) {
            writeRetryCount++;
            BleUtils.log("writeCharacteristic failed " + writeRetryCount);
        }
    }

    public void writeData(byte[] data) {
        writeRetryCount = 0;
        write(commandCharacteristic, data);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BleUtils.writeLogToFile("onConnectionStateChange " + status + " " + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            DeviceSettings.setAddress(address);
            DeviceSettings.setName(name == null ? "" : name);
            commandQueue.onConnectState(6);
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            gatt.close();
            if (gatt == bluetoothGatt) {
                bluetoothGatt = null;
            }
            isConnecting = false;
            commandQueue.onConnectState(3);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            BleUtils.writeLogToFile("onServicesDiscovered: no YC service");
            disconnect();
            return;
        }
        commandQueue.onConnectState(7);
        commandCharacteristic = service.getCharacteristic(COMMAND_UUID);
        dataCharacteristic = service.getCharacteristic(DATA_UUID);
        if (dataCharacteristic == null) {
            dataCharacteristic = commandCharacteristic;
        }
        notifyCharacteristic = service.getCharacteristic(NOTIFY_UUID);
        gatt.setCharacteristicNotification(notifyCharacteristic, true);
        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
        commandQueue.onConnectState(8);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BleUtils.writeLogToFile("onDescriptorWrite " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            commandQueue.onConnectState(9);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int newMtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mtu = newMtu;
        }
    }

    /** The write is done: a command whose reply came before it leaves the queue now. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        BleCommandQueue queue = commandQueue;
        queue.writeFinished = true;
        if (queue.commandQueue != null && queue.commandQueue.size() > 0 && queue.commandQueue.get(0).sent) {
            queue.popFrontQueue();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        receive(characteristic.getValue());
    }

    /** Notifications in; every complete frame goes to its handler. */
    public void receive(byte[] value) {
        if (value == null) {
            return;
        }
        AuthManager auth = AuthManager.getInstance();
        if (auth.isWaiting()) {
            auth.onAuthData(value);
            return;
        }
        received = BleUtils.concatBytes(received, value);
        while (received.length >= 6) {
            int size = (received[2] & 0xFF) | ((received[3] & 0xFF) << 8);
            if (size < 6) {
                BleUtils.log("not a frame, dropped " + Arrays.toString(received));
                received = new byte[0];
                return;
            }
            if (received.length < size) {
                return;
            }
            byte[] frame = Arrays.copyOf(received, size);
            received = Arrays.copyOfRange(received, size, received.length);
            dispatch(frame);
        }
    }

    /** Hands one frame to the queue's handler for its group; valid is 1 when its CRC matches. */
    public void dispatch(byte[] frame) {
        BleCommandQueue queue = commandQueue;
        int size = frame.length;
        int group = frame[0] & 0xFF;
        int key = frame[1] & 0xFF;
        int crc = (frame[size - 2] & 0xFF) | ((frame[size - 1] & 0xFF) << 8);
        int valid = crc == BleUtils.computeCrc16(frame, size - 2) ? 1 : 0;
        byte[] payload = Arrays.copyOfRange(frame, 4, size - 2);
        BleUtils.log("receive " + String.format("%02X%02X", group, key) + " " + Arrays.toString(payload) + " valid " + valid);
        if (group != 0x04 && group != 0x06 && queue.handler != null) {
            // a reply: the command it answers needs no resend
            queue.handler.removeCallbacks(queue.writeRetryRunnable);
            queue.retryCount = 0;
        }
        switch (group) {
            case 0x01:
            case 0x03:
                queue.handleCommandResponse(1, payload.length, payload, valid);
                // the time is set: the handshake goes on with the watch's features (0x0201)
                if (group == 0x01 && key == 0 && queue.connectState == 9) {
                    queue.sendRequest(513, new byte[0], 2, null);
                }
                break;
            case 0x02:
                queue.handleDeviceReply(key, payload.length, payload, valid);
                break;
            case 0x04:
                if (queue.eventListener != null) {
                    java.util.HashMap map = new java.util.HashMap();
                    map.put("dataType", group << 8 | key);
                    map.put("data", payload.length > 0 ? payload[0] & 0xFF : -1);
                    map.put("datas", payload);
                    queue.eventListener.onDeviceEvent(0, map);
                }
                break;
            case 0x05:
                queue.handleDataPacket(key, payload.length, payload, valid);
                break;
            case 0x06:
                queue.handleSportReply(key, payload.length, payload);
                break;
            case 0x07:
                queue.handleCollectReply(key, payload.length, payload, valid);
                break;
            default:
                queue.handleCommandResponse(key, payload.length, payload, valid);
                break;
        }
    }
}
