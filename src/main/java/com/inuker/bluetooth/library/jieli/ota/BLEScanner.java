/*
 * Runs a timed Bluetooth LE device scan as a single shared instance, using the adapter's
 * LeScanCallback API. initBLE must run before anything else, because it creates the main-looper
 * Handler and looks up the adapter. startScanBluetoothDevice clears the found list, schedules an
 * automatic stop after SCAN_TIME milliseconds and starts the scan when scan permission is granted.
 * onLeScan collects each new device and reports it to the listener. stopScanBluetoothDevice
 * cancels the pending stop, halts the scan and hands the whole list to the listener.
 */
package com.inuker.bluetooth.library.jieli.ota;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.inuker.bluetooth.library.BluetoothContext;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE扫描工具类
 */
public class BLEScanner implements BluetoothAdapter.LeScanCallback {
    // 标识：请求打开蓝牙的RequestCode
    private static int REQUEST_CODE = 520;

    /**
     * Set only by initBLE, so it stays null until initBLE has run on a device that has an adapter.
     */
    public BluetoothAdapter mBAdapter;
    public BluetoothManager mBManager;

    private Context context = null;
    private OnBLEDeviceScanListener listener = null;

    public boolean isScanning = false;
    /**
     * Scan length in milliseconds (15000 ms is 15 s). Because it is static, a change applies to
     * every later scan.
     */
    public static int SCAN_TIME = 15000;

    private Handler handler = null;
    /**
     * Devices found in the current scan. It is cleared at each start, and this same list is passed
     * to onStopScan.
     */
    private ArrayList<BluetoothDevice> scanBlueDeviceArray = new ArrayList<>();

    public static BLEScanner getInstance() {
        return BLEScannerHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily exactly once.
     */
    public static final class BLEScannerHolder {
        private static final BLEScanner INSTANCE = new BLEScanner();
    }

    /**
     * Below API 31 this returns true without any check. On 31 and above it checks only whether
     * BLUETOOTH_SCAN has been granted at runtime.
     */
    public static boolean isBluetoothAdapterPermissionEnable(Context context) {
        boolean pass = true;
        if (Build.VERSION.SDK_INT >= 31) { // 31:Android 12
            pass = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return pass;
    }

    /**
     * Keeps the application context rather than the context passed in. When the BLE feature or the
     * adapter is missing it shows a toast and returns early, which leaves the manager or the
     * adapter unset.
     */
    public void initBLE(Context context) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context.getApplicationContext();
        // 判断是否支持BLE蓝牙
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(context, "SORRY!BLE NOT SUPPORTED!", Toast.LENGTH_SHORT).show();
            return;
        }
        // 获取蓝牙管理
        mBManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (mBManager != null) {
            // 获取蓝牙
            mBAdapter = mBManager.getAdapter();

            // 判断蓝牙是否存在
            if (mBAdapter == null) {
                Toast.makeText(context, "SORRY!YOU PHONE IS NOT SUPPORTED!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (!mBAdapter.isEnabled()) {
            BluetoothLog.e("Bluetooth is close");
        }
    }

    /**
     * 请求打开蓝牙
     */
    public boolean isBluetoothEnable(Activity activity) {
        if (!mBAdapter.isEnabled()) {
            // 请求打开蓝牙
            if (!mBAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, REQUEST_CODE);
            }
            return true;
        }
        return false;
    }

    /**
     * 扫描到设备回调，去重后通知监听
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // BluetoothDevice equality compares addresses, so a device that keeps advertising is
        // reported only once per scan.
        if (!scanBlueDeviceArray.contains(device)) {
            scanBlueDeviceArray.add(device);
            if (listener != null) {
                listener.onDeviceFound(device);
            }
        }
    }

    /**
     * 设置扫描监听
     */
    public void setListener(OnBLEDeviceScanListener listener) {
        this.listener = listener;
    }

    /**
     * 扫描固定时间之后停止蓝牙扫描
     */
    public void startScanBluetoothDevice() {
        if (scanBlueDeviceArray == null) {
            scanBlueDeviceArray = new ArrayList<>();
        }
        scanBlueDeviceArray.clear();
        // SCAN_TIME毫秒后停止搜索
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScanBluetoothDevice();
            }
        }, SCAN_TIME);

        if (isBluetoothAdapterPermissionEnable(BluetoothContext.get())) {
            isScanning = true;
            if (listener != null) {
                listener.onStartScan();
            }
            Log.e("*********", "开始搜索............");
            // 开始搜索设备
            mBAdapter.startLeScan(BLEScanner.this);
        } else {
            BluetoothLog.e("SampleApp not have Bluetooth scan permission, you need give it permission!");
        }
    }

    /**
     * 停止设备扫描
     */
    public void stopScanBluetoothDevice() {
        isScanning = false;
        // Drops the pending auto-stop, so an old timer cannot cut short a scan started after a
        // manual stop. It also drops any other message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        if (isBluetoothAdapterPermissionEnable(BluetoothContext.get())) {
            if (mBAdapter != null) {
                mBAdapter.stopLeScan(BLEScanner.this);
            }
        } else {
            BluetoothLog.e("SampleApp not have Bluetooth scan permission, you need give it permission!");
        }
        if (listener != null) {
            // Runs on every stop, whether it comes from the timer or from a direct call, even when
            // no scan was running.
            listener.onStopScan(scanBlueDeviceArray);
        }
    }

    /**
     * 设备扫描监听对象
     */
    public interface OnBLEDeviceScanListener {
        void onDeviceFound(BluetoothDevice device);
        void onStartScan();
        void onStopScan(List<BluetoothDevice> deviceList);
    }
}
