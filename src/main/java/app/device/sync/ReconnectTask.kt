/*
 * Runnable that tries to reconnect a saved device by one of two routes. With reScan set, it
 * replaces the controller's timer with a 20-second window whose subscription starts a
 * paired-device scan through PairedScanStartConsumer. Without it, the task checks that Bluetooth
 * is on and the runtime permissions are granted, then returns if a connection is already in
 * progress. It next hands the address to the manager matching both the device type and the current
 * manager's class. If none matches, it runs a 20-second BLE scan and calls reConnect when the
 * saved MAC appears.
 */
package app.device.sync

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.manager.EvmeroManager
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ReconnectTask(val reScan: Boolean, val deviceInfo: DeviceInfo, val controller: DeviceManager2) : Runnable {
    override fun run() {
        if (reScan) {
            AppLogger.instance.log("checkConnState 检查连接 蓝牙重启扫描重连 " + deviceInfo.toString() + " ")
            // Disposing and replacing timerDisposable happen under the controller's lock, so other
            // code synchronizing on the same controller never sees the two steps interleaved.
            synchronized(controller) {
                val finderMac: String = deviceInfo.bleAddress
                // Disposing the previous timer keeps a single reconnect window running, and its
                // own doFinally marks its own flag.
                controller.timerDisposable?.dispose()
                controller.timerDisposable = null
                // This flag is handed to PairedScanStartConsumer and set to true by doFinally.
                // That happens when the window completes, errors or is disposed.
                val exactDistance = Ref.BooleanRef()
                // Reconnect window: one tick per second for 20 seconds
                controller.timerDisposable = Flowable
                    .intervalRange(0, 20, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doFinally {
                        exactDistance.element = true
                    }
                    .doOnSubscribe {
                        // doOnSubscribe runs once when subscribe() is called, so the scan starts
                        // before the first tick is handled.
                        PairedScanStartConsumer(controller, finderMac, exactDistance).accept(it)
                    }
                    .doOnComplete {
                        // The scan is disposed only when all 20 ticks complete, not when the timer
                        // itself is disposed early.
                        controller.scanDisposable?.dispose()
                    }.subscribe()
            }
        } else {
            AppLogger.instance.log("checkConnState 检查连接 重连直接连接 " + deviceInfo.toString() + "")
            AppLogger.instance.log("BleDeviceManager reScanDevice!!!")
            // A null adapter, as on hardware without Bluetooth, counts as disabled through the !=
            // true check.
            if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != true) {
                AppLogger.instance.log("reScanDevice 蓝牙未开启")
                return
            }
            val pmManager = OSportApplication.getContext().packageManager
            var isSucceed = true
            // On API 31 and later, BLUETOOTH_SCAN is checked before BLUETOOTH_CONNECT, and earlier
            // versions need ACCESS_FINE_LOCATION. Because of the else-if chain, only the first
            // missing permission is logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //判断权限
                if (pmManager.checkPermission(
                        Manifest.permission.BLUETOOTH_SCAN,
                        OSportApplication.getContext().packageName
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AppLogger.instance.warn("缺少蓝牙权限BLUETOOTH_SCAN！！！！")
                    isSucceed = false

                } else if (pmManager.checkPermission(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        OSportApplication.getContext().packageName
                    ) !== PackageManager.PERMISSION_GRANTED
                ) {
                    AppLogger.instance.warn("缺少蓝牙权限BLUETOOTH_CONNECT！！！！")
                    isSucceed = false
                }
            } else if (pmManager.checkPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    OSportApplication.getContext().packageName
                ) !== PackageManager.PERMISSION_GRANTED
            ) {
                AppLogger.instance.warn("缺少蓝牙权限！！！！")
                isSucceed = false
            }
            if (!isSucceed) {
                return
            }
            AppLogger.instance.log("reScanDevice: deviceType " + deviceInfo.deviceType)
            AppLogger.instance.log("reScanDevice: currManager " + controller.currentManager)
            AppLogger.instance.log("reScanDevice: isConnecting " + controller.connecting)
            // While connecting is set, the task does nothing further.
            if (controller.connecting) {
                AppLogger.instance.log("reScanDevice 正在连接中...")
            } else {
                // Each branch needs both the deviceType string and the manager's class to match,
                // and a mismatch falls through to the generic scan. A matching FunDo device with
                // isDFU set does nothing at all.
                if (deviceInfo.deviceType == "DEVICE_FUNDO" && controller.currentManager is FundoManager) {
                    if (!deviceInfo.isDFU) {
                        val currManager: FundoManager = controller.currentManager as FundoManager
                        AppLogger.instance.log("reScanDevice: FunDo重连")
                        val mac = deviceInfo.bleAddress
                        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                        // getRemoteDevice throws IllegalArgumentException if bleAddress is not a
                        // valid MAC.
                        val remoteDevice = mBluetoothAdapter.getRemoteDevice(mac)
                        // The registered flag ensures the callback is registered with the FunDo
                        // manager only once per manager instance.
                        if (currManager.registered == false) {
                            currManager.registered = true
                            FundoManager.getManager.registerListener(currManager.callback)
                        }
                        // The device type defaults to 1 and pairing defaults to false when nothing
                        // is stored.
                        var favorite_type = PreferenceStore.instance.getInt("FUNDO_TYPE", 1)
                        val needPair = PreferenceStore.instance.getBoolean("FUNDO_NEED_PAIR", false)
                        AppLogger.instance.log("重连设备  $favorite_type $needPair")

                        // On API 31 and later, the connect call is skipped without any log when
                        // BLUETOOTH_CONNECT is not granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(OSportApplication.context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                FundoManager.getManager.connect(
                                    remoteDevice,
                                    favorite_type,
                                    needPair,
                                    true,
                                    true
                                )
                            }
                        } else {
                            FundoManager.getManager.connect(
                                remoteDevice,
                                favorite_type,
                                needPair,
                                true,
                                true
                            )
                        }
                    }
                } else if (deviceInfo.deviceType == "DEVICE_OPLAYER" && controller.currentManager is BleManager) {
                    // This branch and the ones after it pass the saved address straight to that
                    // manager's own connect method.
                    val currManager: BleManager = controller.currentManager as BleManager
                    AppLogger.instance.log("reScanDevice: OPLAYER重连")
                    currManager.connectWithDelay(deviceInfo.bleAddress)
                } else if (deviceInfo.deviceType == "DEVICE_CRP"&& controller.currentManager is CRPManager) {
                    AppLogger.instance.log("reScanDevice: CRP 重连")
                    val currManager: CRPManager = controller.currentManager as CRPManager
                    currManager.connectToDevice(deviceInfo.bleAddress)
                } else if (deviceInfo.deviceType == "DEVICE_EVMERO"&& controller.currentManager is EvmeroManager) {
                    AppLogger.instance.log("reScanDevice: EVMERO 重连")
                    val currManager: EvmeroManager = controller.currentManager as EvmeroManager
                    currManager.connectDevice(deviceInfo.bleAddress, deviceInfo.bleName)
                } else if (deviceInfo.deviceType == "DEVICE_YC"&& controller.currentManager is DeviceManager) {
                    val currManager: DeviceManager = controller.currentManager as DeviceManager
                    currManager.connectDelayed(deviceInfo.bleAddress)

                } else {

                    AppLogger.instance.log("reScanDevice  重新搜索蓝牙方法 根据设备名称  mac地址构建搜索过滤器搜索")
                    // The isScanning check keeps a second scan from starting over one already
                    // running.
                    if (controller.isScanning()) {
                        AppLogger.instance.log("reScanDevice 正在搜索中...")
                    } else {
                        // The empty filter matches every advertiser, so the MAC comparison is done
                        // in onNext.
                        val filter = ScanFilter.Builder().build()
                        val settings = ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .build()
                        // take limits the scan to 20 seconds. doFinally clears scanDisposable
                        // after completion, error or disposal.
                        controller.scanDisposable = OSportApplication.rxBleClient.scanBleDevices(settings, filter)
                            .take(20, TimeUnit.SECONDS)
                            .observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                            }.doFinally {
                                controller.scanDisposable = null
                            }.subscribe({ scanResult ->
                                if (TextUtils.isEmpty(deviceInfo.bleAddress) == false) {
                                    if (scanResult?.bleDevice?.macAddress?.equals(deviceInfo.bleAddress) == true) {
                                        AppLogger.instance.log("checkConnState 检查连接 蓝牙扫描 星 onNext 比较成功 " + scanResult?.toString())
                                        // Disposing before calling reConnect stops later matching
                                        // results from triggering it again. reConnect is skipped
                                        // when no current manager is set.
                                        controller.scanDisposable?.dispose()
                                        controller.currentManager?.reConnect()
                                    }
                                }
                            }, { e ->
                                AppLogger.instance.log("reScanDevice 蓝牙扫描 onError $e")
                            }, {
                                AppLogger.instance.log("reScanDevice 蓝牙扫描 onComplete ")
                            })
                    }
                }
            }


        }
    }

}
