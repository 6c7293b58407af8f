/*
 * Runnable that opens a GATT connection to one Bluetooth device, with BleStateHandler receiving
 * the connection callbacks. It logs the device name and address and flags OtaState for
 * reconnection before checking permission.
 */
package app.device.sync;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;
import app.ble.ota.BleStateHandler;
import app.ota.legacy.OtaState;
import app.util.AppLogger;
import com.dradanor.orunningplus.OSportApplication;

public final class ConnectGattTask implements Runnable {

    // 属性
    public final BluetoothDevice bluetoothDevice;
    public final BleStateHandler bleStateHandler;

    @Override  // java.lang.Runnable
    public void run() {
        AppLogger.INSTANCE.log(AppUtils.newBuilderString("连接设备  name ").append(bluetoothDevice.getName()).append("  address   ").append(bluetoothDevice.getAddress()).toString());
        // This is set before the permission check, so the flag is true even when no connection is
        // attempted.
        OtaState.shouldReconnect = true;
        OSportApplication.Companion companion = OSportApplication.companion;
        // 0 is PERMISSION_GRANTED; on Android 12 and later, without BLUETOOTH_CONNECT the task
        // only logs and connects nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(companion.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
            // autoConnect is false, so a direct connection is attempted. Transport 2 is
            // TRANSPORT_LE, which forces a low-energy link rather than a classic one.
            bluetoothDevice.connectGatt(companion.getContext(), false, bleStateHandler, 2);
        }
    }

    public ConnectGattTask(BluetoothDevice bluetoothDevice, BleStateHandler bleStateHandler) {
        this.bluetoothDevice = bluetoothDevice;
        this.bleStateHandler = bleStateHandler;
    }
}
