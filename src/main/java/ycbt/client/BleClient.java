/*
 * Static entry point over BleCommandQueue, BleManager, BluetoothStateReceiver, DeviceSettings and
 * LogFileManager. init must run first. It gives the queue its command list, listener lists and
 * Handler, gives the manager its adapter, registers the adapter-state receiver and prepares the
 * log file. connectBle, the send methods and disconnect then all go through the BleCommandQueue
 * singleton.
 */
package ycbt.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import app.ble.command.BleCommandQueue;
import app.util.AppUtils;
import app.util.BleUtils;

import app.ble.sdk.util.DeviceSettings;
import ycbt.client.data.LogFileManager;
import ycbt.client.gatt.BleManager;
import ycbt.client.gatt.BluetoothStateReceiver;
import app.ble.sdk.listener.DataResponse;
import app.ble.sdk.listener.StateListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.TimeZone;

public class BleClient {
    /**
     * Starts true from the static initializer until init replaces it with logSwitch.
     */
    public static boolean isDebug;
    static {
        TimeZone.getDefault().getOffset(System.currentTimeMillis());
        isDebug = true;
    }

    public static void connectBle(String address, StateListener listener) {
        BleUtils.writeLogToFile("YCBTClient connectBle");
        String baseName = DeviceSettings.getName();
        // An empty or null address returns without touching stored settings or connecting.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // A different device clears the saved address and name and passes an empty name to
        // connect, so the old device's name is not reused.
        if (!address.equals(DeviceSettings.getAddress())) {
            DeviceSettings.setAddress("");
            DeviceSettings.setName("");
            baseName = "";
        }
        BleUtils.writeLogToFile("YCBTClient connectBle");
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (!address.equals(DeviceSettings.getAddress())) {
            DeviceSettings.setAddress("");
            DeviceSettings.setName("");
        }
        BleCommandQueue queue = BleCommandQueue.getInstance();
        Objects.requireNonNull(queue);
        // The listener is stored before connect so that state changes raised while connecting can
        // reach it.
        queue.stateListener = listener;
        BleManager.getInstance().connect(address, baseName, true);
    }

    public static int getConnectState() {
        return BleCommandQueue.getInstance().connectState;
    }


    public static void init(Context context,boolean ble5switch, boolean logSwitch) {
        BleCommandQueue queue = BleCommandQueue.getInstance();
        queue.context = queue.context = context;
        DeviceSettings.context = context;
        BleManager manager = BleManager.getInstance();
        manager.context = context;
        manager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Replaces any earlier listener list, so repeated init calls drop listeners that were
        // already registered.
        manager.listeners = new ArrayList();

        BleManager.getInstance().commandQueue = queue;

        // Resets the queue to empty with no send in progress. new Handler() binds to the calling
        // thread's Looper, so init must run on a thread that has one.
        queue.commandQueue = new ArrayList();
        queue.queueSending = false;
        queue.receivedChunks = new ArrayList();
        queue.stateListeners = new ArrayList();
        queue.handler = new Handler();
        // Double-checked creation, so only one receiver exists even if init races.
        if (BluetoothStateReceiver.instance == null) {
            synchronized (BluetoothStateReceiver.class) {
                if (BluetoothStateReceiver.instance == null) {
                    BluetoothStateReceiver.instance = new BluetoothStateReceiver();
                }
            }
        }
        BluetoothStateReceiver receiver = BluetoothStateReceiver.instance;
        Context ctx = receiver.context;
        // Unregisters the receiver from the previous context before registering it again, so a
        // repeated init does not leave a duplicate registration.
        if (ctx != null) {
            BroadcastReceiver rec = receiver.broadcastReceiver;
            if (rec != null) {
                ctx.unregisterReceiver(rec);
            }
        }
        receiver.context = context;
        BroadcastReceiver rec = receiver.broadcastReceiver;
        IntentFilter filter =
                new IntentFilter();
        // BluetoothAdapter.ACTION_STATE_CHANGED, sent when the adapter turns on or off.
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        context.registerReceiver(rec, filter);
        receiver.autoConnect = ble5switch;
        // Starts the worker thread only once, because Thread.start on a thread already started
        // throws IllegalThreadStateException.
        if (!receiver.started) {
            receiver.started = true;
            receiver.workerThread.start();
        }
        Log.i("LogToFileUtils", "init ...");
        // Log setup runs only when nothing is set up yet or the log file has gone missing.
        // Otherwise only the message in the else branch is logged.
        if (LogFileManager.context == null ||
                LogFileManager.instance == null ||
                LogFileManager.logFile == null ||
                !LogFileManager.logFile.exists()) {
            LogFileManager.context = context;
            LogFileManager.instance = new LogFileManager();
            File directory = null;
            // With external storage mounted, logs go in the app's external "YCLog" directory.
            // Otherwise they go in YCLog under the internal files directory.
            if (Environment.getExternalStorageState().equals("mounted")) {
                directory = new File(LogFileManager.context.getExternalFilesDir("YCLog").getPath() + "/");
            } else {
                directory = new File(LogFileManager.context.getFilesDir().getPath() + "/YCLog/");
            }
            if (!directory.exists()) {
                directory.mkdir();
            }
            String folderPath = directory.getPath();
            directory = new File(folderPath + "/yclogs.txt");
            if (!directory.exists()) {
                try {
                    directory.createNewFile();
                } catch (Exception e) {
                    Log.e("LogToFileUtils", AppUtils.newBuilderString("Create log file failure !!! ").append(e.toString()).toString());
                }
            }
            LogFileManager.logFile = directory;
            Log.i("LogToFileUtils", AppUtils.newBuilderString("LogFilePath is: ").append(LogFileManager.logFile.getPath()).toString());
            File file = LogFileManager.logFile;
            long size = 0;
            if (file.exists()) {
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    // For a local file opened just now, available() gives the bytes left to read,
                    // which is the whole file length.
                    size = fileInputStream.available();
                } catch (Exception e) {
                    Log.e("LogToFileUtils", e.toString());
                }
            }
            Log.d("LogToFileUtils", AppUtils.newBuilderString("Log max size is: ").append(Formatter.formatFileSize(context, 10485760)).toString());
            Log.i("LogToFileUtils", "log now size is: " + Formatter.formatFileSize(context, size));
            // 10485760 is 10 × 1024 × 1024, a 10 MiB cap. A larger log becomes lastLog.txt,
            // replacing any earlier one.
            if (10485760 < size) {
                Log.i("LogToFileUtils", "Reset Log File ... ");
                directory = new File(LogFileManager.logFile.getParent() + "/lastLog.txt");
                if (directory.exists()) {
                    directory.delete();
                }
                LogFileManager.logFile.renameTo(directory);
                try {
                    // logFile still names the yclogs.txt path after the rename, so this creates a
                    // new empty file there.
                    LogFileManager.logFile.createNewFile();
                } catch (Exception e) {
                    Log.e("LogToFileUtils", AppUtils.newBuilderString("Create log file failure !!! ").append(e.toString()).toString());
                }
            }
        } else {
            Log.i("LogToFileUtils", "LogToFileUtils has been init ...");
        }
        // Set last, so logging during setup follows the earlier value.
        isDebug = logSwitch;
        BleUtils.writeLogToFile("YCBTClient initClient");
    }


    /**
     * Reads an integer setting that defaults to 0. Most keys are supported only when the value is
     * 1. For "isHasWatchScreenBrightness" the test is reversed: a value of 0, including the
     * default, means supported.
     */
    public static boolean isFeatureSupported(String key) {
        int defaultValue = 0;
        boolean isNegate = key.equals("isHasWatchScreenBrightness");
        int value = (Integer) DeviceSettings.getSettingValue(key, defaultValue);
        return isNegate ? value == 0 : value == 1;
    }

    public static void removeConnectStateListener(StateListener listener) {
        BleCommandQueue queue = BleCommandQueue.getInstance();
        // Only removes from the stateListeners list. The single stateListener set by connectBle
        // stays in place.
        if (queue.stateListeners.contains(listener)) {
            queue.stateListeners.remove(listener);
        }
    }

    public static void sendSettingCommand(int unit, int controlType, DataResponse callback) {
        // Each int is cut to its low 8 bits. Unit 1 uses command 8, unit 0 uses 9, and any other
        // unit uses 1. For example, unit 1 with controlType 5 sends {1, 5} as command 8.
        byte[] data = {(byte) unit, (byte) controlType};
        int command = 1;
        if (unit == 1) {
            command = 8;
        } else if (unit == 0) {
            command = 9;
        }
        BleCommandQueue manager = BleCommandQueue.getInstance();
        manager.sendCommand(0x030C, command, data, 2, callback);
    }

    public static BluetoothGatt getGatt() {
        return BleCommandQueue.getInstance().getGatt();
    }


    public static void sendCommand(int flags, DataResponse callback) {
        byte[] data = new byte[0];
        BleCommandQueue manager = BleCommandQueue.getInstance();
        // Sends an empty payload as command 3 under the caller's flags.
        manager.sendCommand(flags, 3, data, 2, callback);
    }

    public static void disconnect() {
        // Disconnects by resetting the shared queue.
        BleCommandQueue.getInstance().reset();
    }
}
