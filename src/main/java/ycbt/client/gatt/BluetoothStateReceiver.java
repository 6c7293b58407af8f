package ycbt.client.gatt;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;

import app.ble.command.BleCommandQueue;
import app.ble.sdk.util.DeviceSettings;
import app.util.BleUtils;

/**
 * Follows the phone's Bluetooth switch: off drops the link (state 3); on, with autoConnect,
 * has the worker thread connect the saved watch again.
 */
public class BluetoothStateReceiver {
    public static volatile BluetoothStateReceiver instance;

    public Context context;
    public boolean autoConnect;
    public boolean started;
    private final LinkedBlockingQueue<String> reconnects = new LinkedBlockingQueue<>();

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            BleUtils.writeLogToFile("Bluetooth state " + state);
            if (state == BluetoothAdapter.STATE_OFF) {
                BleManager.getInstance().disconnect();
            } else if (state == BluetoothAdapter.STATE_ON && autoConnect) {
                String address = DeviceSettings.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    reconnects.offer(address);
                }
            }
        }
    };

    public Thread workerThread = new Thread(() -> {
        while (true) {
            try {
                String address = reconnects.take();
                if (BleCommandQueue.getInstance().connectState != 10) {
                    BleManager.getInstance().connect(address, DeviceSettings.getName(), true);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }, "ycbt-reconnect");

    {
        workerThread.setDaemon(true);
    }
}
