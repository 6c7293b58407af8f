/*
 * Opens a GATT connection to a device for the OTA flow, with BleStateHandler as the connection
 * callback.
 */
package app.device.sync;

import android.bluetooth.BluetoothDevice;
import app.ble.ota.IpcConstants;
import app.ota.legacy.BleStateHandler;
import app.ota.legacy.OtaState;
import app.util.AppLogger;
import com.dradanor.orunningplus.OSportApplication;

public final class OtaConnectGattTask implements Runnable {
    public final BluetoothDevice bluetoothDevice;
    public final BleStateHandler bleStateHandler;

    public OtaConnectGattTask(BluetoothDevice bluetoothDevice, BleStateHandler bleStateHandler){
        this.bluetoothDevice=bluetoothDevice;
        this.bleStateHandler=bleStateHandler;
    }
    @Override
    public final void run() {
       BluetoothDevice device=bluetoothDevice;
        BleStateHandler handler=bleStateHandler;
        AppLogger.instance.log("连接设备  name " + device.getName() + "  address  " + " " + device.getAddress());
        // Both flags are set before connectGatt, so they are already true when the handler
        // receives its first callback.
        OtaState.shouldReconnect = true;
        IpcConstants.connecting = true;
         // autoConnect false requests a direct connection, and transport 2 is
         // BluetoothDevice.TRANSPORT_LE.
         device.connectGatt(OSportApplication.Companion.getContext(), false, handler, 2);


    }

}
