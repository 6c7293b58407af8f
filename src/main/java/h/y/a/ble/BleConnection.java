/*
 * Manages one BLE GATT link to a device that exposes the UART-style service in BleUuids.
 * ConnectTask opens the link with gattCallback. Connection, MTU, discovery and data events arrive
 * on binder threads and are relayed as messages to handler on the main thread, which notifies the
 * ConnectListener list and updates connectionState. The required order is connect, requestMtu,
 * discoverServices, then connectSuccess, which enables notifications and marks the link connected;
 * writes are refused before that. Outgoing data is split into mtuSize chunks, each sent from the
 * previous write's callback, and CommandQueue is told when a whole payload or a descriptor write
 * has completed.
 */
package h.y.a.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dradanor.oplayerlibrary.bluetooth.BluetoothCleanReceiver;

import app.bluetooth.manager.ConnectListener;
import app.util.date.ByteUtils;
import app.util.date.PacketEncoder;
import app.util.date.Slog;

import java.util.ArrayList;
import java.util.UUID;

/**
 * gatt连接
 */
public class BleConnection {

    /**
     * Listeners told about connects, state changes and incoming data; null until setCallbacks, and
     * iterated by index on the main thread.
     */
    public  ArrayList<ConnectListener> callbacks = null;
    /**
     * Descriptor that enableRxNotification writes to switch device notifications on or off.
     */
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public BluetoothDevice bluetoothDevice = null;

    public BluetoothManager bluetoothManager = null;
    public BluetoothAdapter bluetoothAdapter = null;
    public BluetoothGatt bluetoothGatt = null;
    /**
     * Set by CommandQueue's constructor; advanced from the write and descriptor-write callbacks.
     */
    public CommandQueue commandQueue = null;
    /**
     * Timeout runnable; both the failure path and connectSuccess remove it from handler and clear
     * this field, so it cannot fire after the outcome is known.
     */
    public OvertimeTask overtimeTask = null;
    /**
     * Starts at 0, which matches neither state constant, so the first update to either state
     * always reaches listeners.
     */
    public int connectionState = 0;

    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int MSG_CONNECT_SUCCESS = 1000;
    public static final int MSG_CONNECT_FAIL = 1001;
    public static final int MSG_SERVICES_DISCOVERED = 1002;
    public static final int MSG_CHARACTERISTIC_CHANGED = 1003;
    public static final int MSG_UARTSERVICE_FROM_DEVICE = 1004;

    public Context context;
    /**
     * Bytes still to send for the current payload, starting with the chunk now being written;
     * replaced on every writeRxCharacteristic call, including the chained calls from
     * onCharacteristicWrite.
     */
    public byte[] pendingData;

    /**
     * Largest chunk sent in one writeCharacteristic. It is static, so every instance shares it,
     * and both assignments here take Math.min, so it can only shrink from 200.
     */
    public static int mtuSize = 200;
    public BluetoothCleanReceiver cleanReceiver = null;
    /**
     * Bound to the main looper, so listener calls and state changes caused by GATT events run on
     * the main thread rather than the binder thread that raised them.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_FAIL:
                    Slog.d("____________ 蓝牙异常断开!");
                    // A disconnect ends any pending timeout before state is reset and the GATT
                    // released; closeGatt nulls bluetoothGatt, so later writes return false.
                    if(overtimeTask != null){
                        handler.removeCallbacks(overtimeTask);
                        overtimeTask = null;
                    }
                    updateConnectionState(STATE_DISCONNECTED);
                    Slog.d("connectFail");
                    closeGatt();//Ble连接失败后，回收资源
                    break;
                case MSG_CONNECT_SUCCESS:
                    Slog.d("_____________ 蓝牙已连接OK ");
                    break;
                case MSG_SERVICES_DISCOVERED:
                    Slog.d("_____________ 连接上并可通讯");
                    connectSuccess();
                    break;
                case MSG_CHARACTERISTIC_CHANGED:
                    if(msg.obj != null && msg.obj instanceof byte[]) {
                        Slog.d("____________ 接收到数据 ");
                        if(callbacks!=null && callbacks.isEmpty() == false){
                            final int cnt = callbacks.size();
                            for(int i=0;i<cnt; ++i) {
                                callbacks.get(i).onCommand_d2a((byte[]) msg.obj);
                            }
                        }
                    }
                    break;
                case MSG_UARTSERVICE_FROM_DEVICE:
                    // Posted when the service or a required characteristic is missing; disconnect
                    // only starts the teardown, and closing the GATT is left to the
                    // MSG_CONNECT_FAIL path.
                    disconnect();
                    Slog.d("Device doesn't support UART. Disconnecting");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Invoked on a binder thread; each method either posts to handler or advances the chunked
     * write and the command queue.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The raw value is forwarded to listeners first, then inspected for the protocol
            // version and a size limit.
            Message msg = new Message();
            msg.what = MSG_CHARACTERISTIC_CHANGED;
            msg.obj = characteristic.getValue();
            handler.sendMessage(msg);

            byte[] value = characteristic.getValue();
            if (value.length > 1) {
                // Low four bits of the second byte, e.g. 0x23 gives 3; connectSuccess resets it to
                // 0 for each new connection.
                PacketEncoder.protocolVersion = value[1] & 0xff & 0xf;
            }
            // 设备回报的包长度限制
            if (value.length > 16 && value[8] == 1 && value[10] == 21) {
                // Only packets longer than 16 bytes with byte 8 equal to 1 and byte 10 equal to 21
                // carry the limit, in bytes 14 and 15; a positive value can only lower mtuSize,
                // e.g. 128 against 200 gives 128, while 300 leaves 200.
                int reportedSize = ByteUtils.bytesToInt(new byte[]{value[14], value[15]});
                if (reportedSize > 0) {
                    mtuSize = Math.min(reportedSize, mtuSize);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Successful reads reach listeners through the same message as notifications, so
            // listeners cannot tell the two apart.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Slog.d("onCharacteristicRead: 特征读取操作的结果 " + ByteUtils.bytesToHex(characteristic.getValue()));
                Message msg = new Message();
                msg.what = MSG_CHARACTERISTIC_CHANGED;
                msg.obj = characteristic.getValue();
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Only writes to the RX characteristic drive chunking and the queue; other
            // characteristics are ignored here.
            if (BleUuids.rxCharUuid.equals(characteristic.getUuid())) {
                Slog.d("onCharacteristicWrite: 写入成功 ");
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Worked case: a 450-byte payload with mtuSize 200 sends bytes 0-199, then
                    // this branch resends from byte 200 (pendingData becomes 250 bytes, the first
                    // 200 written), then from byte 400 (50 bytes), and once 50 - 200 is not
                    // positive the queue is told the payload is done.
                    if (pendingData.length - mtuSize > 0) {
                        //继续发送剩余部分
                        Slog.d("接口中....sendValue.lenth =" + pendingData.length);
                        try {
                            // Pauses 10 ms on the callback thread before starting the next chunk.
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        byte[] data = pendingData;
                        int chunk = mtuSize;
                        // The remainder after the chunk just written becomes the next call's
                        // input, and writeRxCharacteristic replaces pendingData with it.
                        byte[] rest = new byte[data.length - chunk];
                        System.arraycopy(data, chunk, rest, 0, data.length - chunk);
                        writeRxCharacteristic(rest);
                    } else {
                        if (commandQueue != null) {
                            commandQueue.onRequestDone();
                        }
                    }
                } else {
                    // A failed write drops the rest of the payload but still releases the queue,
                    // so later commands proceed.
                    Slog.e("onCharacteristicWrite: 写入失败");
                    if (commandQueue != null) {
                        commandQueue.onRequestDone();
                    }
                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // MTU negotiation comes first; onMtuChanged then starts service discovery, so the
                // connection only completes if that callback arrives.
                gatt.requestMtu(512);
                Slog.d("Connected to GATT server.");
                handler.sendEmptyMessage(MSG_CONNECT_SUCCESS);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i("[BLEBluetooth]", "Disconnected from GATT server.");
                // Any disconnect, requested or not, ends in MSG_CONNECT_FAIL, which resets state
                // and closes the GATT.
                handler.sendEmptyMessage(MSG_CONNECT_FAIL);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Slog.d("onDescriptorWrite: Descriptor 写入");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Slog.d("onDescriptorWrite: GATT_SUCCESS!!!");
            } else {
                Slog.d("onDescriptorWrite: GATT_FAILURE!!!");
            }
            // The queue advances whether or not the descriptor write succeeded.
            if (commandQueue != null) {
                commandQueue.onRequestDone();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Each ATT packet carries a 3-byte header, so the payload limit is mtu - 3: mtu 512
            // gives 509, capped to the current 200; mtu 23 gives 20.
            mtuSize = Math.min(mtu - 3, mtuSize);
            Slog.d("onMtuChanged:" + mtu + "  status  " + status);
            Slog.d("Attempting to start service discovery:");
            // Discovery starts only here, after the MTU result, not in onConnectionStateChange.
            bluetoothGatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery is only logged, so connectSuccess never runs and connectionState
            // is not set to connected.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handler.sendEmptyMessage(MSG_SERVICES_DISCOVERED);
            } else {
                Slog.d("onServicesDiscovered received: " + status);
            }
        }
    };

    public BleConnection(Context context){
        Slog.d("Acme Bluetooth version is ___");
        this.context = context;
    }

    /**
     * Runs on the main thread after discovery: enables notifications, cancels the timeout, tells
     * each listener which device connected, then sets STATE_CONNECTED, which writeRxCharacteristic
     * checks before sending.
     */
    private void connectSuccess(){
        Slog.d("connectSuccess: ");
        enableRxNotification(true);

        if(overtimeTask != null){
            handler.removeCallbacks(overtimeTask);
            overtimeTask = null;
        }

        final BluetoothDevice device = bluetoothDevice;
        Slog.d("sendCallbackConnectDeivce  " + (callbacks == null));
        if(callbacks!=null && !callbacks.isEmpty()){
            for(int i=0,count=callbacks.size();i<count;i++){
                callbacks.get(i).onConnectDevice(device);
            }
        }

        updateConnectionState(STATE_CONNECTED);
        // Reset after the state change, so the next incoming packet sets the version for this
        // connection.
        PacketEncoder.protocolVersion = 0;
    }

    /**
     * Releases the GATT client; the field is nulled even if close throws, so a given GATT object
     * is closed at most once through here.
     */
    public void closeGatt(){
        if(bluetoothGatt==null)
            return;

        Slog.d("mBluetoothGatt closed");
        try {
            bluetoothGatt.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bluetoothGatt = null;
        }
    }

    /**
     * Starts a disconnect without closing the GATT; closing happens when the disconnect callback
     * reaches MSG_CONNECT_FAIL.
     */
    public void disconnect() {
        // Cleared before the checks, so the device reference is dropped even when the method
        // returns early.
        bluetoothDevice = null;
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Slog.d("disconnect BluetoothAdapter not initialized  disconnect ");
            return;
        }

        // Above API level R the BLUETOOTH_CONNECT permission is checked at runtime; without it the
        // method returns with state unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        bluetoothGatt.disconnect();
        updateConnectionState(STATE_DISCONNECTED);
    }

    /**
     * Notifications come from the TX characteristic while writes go to RX; a missing service or
     * characteristic posts MSG_UARTSERVICE_FROM_DEVICE, which disconnects.
     */
    public void enableRxNotification(boolean enabled) {

        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null) {
            Log.d("[BLEBluetooth]", "Bluetooth device not connected. mBluetoothGatt = null");
            return;
        }

        BluetoothGattService rxService = gatt.getService(BleUuids.serviceUuid);
        if(rxService == null) {
            logError(">>>enableRXNotification  Rx service not found!<<<<<<<<<");

            handler.sendEmptyMessage(MSG_UARTSERVICE_FROM_DEVICE);
            return;
        }

        BluetoothGattCharacteristic txChar = rxService.getCharacteristic(BleUuids.txCharUuid);
        if(txChar == null) {
            logError(">>>>enableRXNotification  Tx characteristic not found!<<<<<<<<");
            handler.sendEmptyMessage(MSG_UARTSERVICE_FROM_DEVICE);
            return;
        }

        int rxProperties = txChar.getProperties();
        // Characteristics without the notify property are skipped entirely, so no descriptor write
        // is issued and onDescriptorWrite does not fire for this call.
        boolean notifyable = (rxProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        if (notifyable) {
            // Local registration alone does not make the device send; the descriptor write below
            // tells the device, and its result arrives in onDescriptorWrite.
            bluetoothGatt.setCharacteristicNotification(txChar, enabled);
            BluetoothGattDescriptor txDescriptor = txChar.getDescriptor(clientConfigUuid);
            if (enabled) {
                txDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                txDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }

            boolean success = bluetoothGatt.writeDescriptor(txDescriptor);
            Slog.d("writeDescriptor -> " + success);
        }
    }

    /**
     * Must succeed before disconnect or OvertimeTask do anything, since both return early while
     * bluetoothAdapter is null. The manager is fetched once and kept; the adapter is refreshed on
     * every call.
     */
    public boolean initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                logError("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            logError("Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    public final void notifyConnectionState(int changed) {
        if(callbacks!=null && callbacks.isEmpty() == false){
            for(int i=0,count=callbacks.size();i<count; ++i){
                callbacks.get(i).onConnectState(changed);
            }
        }
    }

    /**
     * connectCallbacks must be non-null. The receiver is registered when a non-empty list arrives
     * and none is registered, and unregistered only when an empty list replaces a non-empty one;
     * the list is kept by reference, not copied.
     */
    public void setCallbacks(ArrayList<ConnectListener> connectCallbacks) {
        if(connectCallbacks.isEmpty() && callbacks!=null && !callbacks.isEmpty()){
            Slog.d("unregisterReceiver");
            if(cleanReceiver != null){
                context.unregisterReceiver(cleanReceiver);
                cleanReceiver = null;
            }
        }
        if(!connectCallbacks.isEmpty() && cleanReceiver == null){
            Slog.d("registerReceiver");
            cleanReceiver = new BluetoothCleanReceiver(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            context.registerReceiver(cleanReceiver,intentFilter);
        }

        callbacks = connectCallbacks;
    }

    public final void logError(String msg) {
        Log.e("[BLEBluetooth]", "Error:" + msg);
    }

    /**
     * Repeated states are ignored, so listeners hear only real transitions.
     */
    public final void updateConnectionState(int state) {
        Slog.d("updateConnectionState: mConnectionState " + this.connectionState + "  state " + state);
        if (connectionState == state)
            return;

        connectionState = state;
        notifyConnectionState(connectionState);
    }

    /**
     * Returns false without writing unless a GATT exists, connectSuccess has set STATE_CONNECTED,
     * and the service and RX characteristic are present. Otherwise it returns whether the first
     * write started, which CommandQueue stores as busy.
     */
    public boolean writeRxCharacteristic(byte[] value) {
        BluetoothGatt gatt = bluetoothGatt;

        boolean status = false;
        if (gatt == null) {
            Slog.d("Bluetooth device not connected. mBluetoothGatt = null");
            return false;
        }

        if (connectionState != STATE_CONNECTED) {
            Slog.d("Bluetooth device not connected. mConnectionState = " + connectionState);
            return false;
        }

        BluetoothGattService rxService = gatt.getService(BleUuids.serviceUuid);
        if (rxService == null) {
            logError("writeRXCharacteristic Rx service not found!");
            handler.sendEmptyMessage(MSG_UARTSERVICE_FROM_DEVICE);
            return false;
        }

        BluetoothGattCharacteristic rxChar = rxService.getCharacteristic(BleUuids.rxCharUuid);
        if (rxChar == null) {
            logError("writeRXCharacteristic Rx characteristic not found!");
            handler.sendEmptyMessage(MSG_UARTSERVICE_FROM_DEVICE);
            return false;
        }

        pendingData = new byte[value.length];
        // pendingData refers to the caller's own array, which later chunks are copied from, so it
        // should stay unchanged until the write chain finishes.
        pendingData = value;

        if (value.length > mtuSize) {
            //先发送前mtuSize字节，其余部分在写入回调中继续发送
            byte[] msg = new byte[mtuSize];
            System.arraycopy(value, 0, msg, 0, mtuSize);
            rxChar.setValue(msg);
            status = bluetoothGatt.writeCharacteristic(rxChar);
        } else {
            // A payload that fits in one write completes in one callback, which goes straight to
            // commandQueue.onRequestDone.
            rxChar.setValue(value);
            status = bluetoothGatt.writeCharacteristic(rxChar);
            Slog.d("write TXchar - status=" + status);
        }
        return status;
    }
}
