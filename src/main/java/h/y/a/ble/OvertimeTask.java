/*
 * Run when a connection attempt takes too long; handler removes it on success or failure.
 * commandQueue must be set, since the queue is cleared without a null check.
 */
package h.y.a.ble;

import android.util.Log;

import app.util.date.Slog;

//连接超时：清空命令队列并断开连接
public class OvertimeTask implements Runnable {
    public BleConnection bleBluetooth = null;

    public OvertimeTask(BleConnection ble) {
        bleBluetooth = ble;
    }

    @Override
    public void run() {
        if(bleBluetooth == null) {
            Log.d("[Overtime]", "BLEBluetooth is null");
            return;
        }
        if(bleBluetooth.bluetoothAdapter == null){
            Slog.d("overtimeDisconnect: BluetoothAdapter is null");
            return;
        }
        //删除所有命令
        bleBluetooth.commandQueue.requests.clear();

        bleBluetooth.disconnect();

        Slog.d("overtimeDisconnect");
        bleBluetooth.closeGatt();

        // disconnect already sets this state when it gets past its checks, so this call notifies
        // listeners only when disconnect returned early.
        bleBluetooth.updateConnectionState(BleConnection.STATE_DISCONNECTED);

    }
}
