/*
 * Wraps a GATT DFU adapter for over-the-air updates. Calls are expected in order: connectDevice
 * records the address, loadFirmwareFile builds a new DfuConfig from it and parses the image,
 * selectDfuMode sets the work mode on that config, and startDfu fills in the protocol type and
 * starts the procedure. upgradeParams, a public field left null here, feeds both the image load
 * and the start.
 */
package app.firmware.ota

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.ApplicationInfo
import app.util.AppLogger
import com.realsil.sdk.core.RtkConfigure
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.RtkDfu
import com.realsil.sdk.dfu.image.FirmwareLoaderX
import com.realsil.sdk.dfu.image.LoadParams
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.OtaDeviceInfo
import com.realsil.sdk.dfu.model.OtaModeInfo
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.GattDfuAdapter

class OtaManager(context: Context) {


    val dfuManager: GattDfuAdapter
    var upgradeParams: OtaDeviceInfo? = null
    var dfuConfig: DfuConfig? = null
    var deviceAddress: String = ""

    init {
        var debug = false
        try {
            // SDK debug logging follows the app's debuggable flag; any failure reading the flag
            // keeps logging off.
            debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (ignored: Exception) {
            // ignored
        }

        val logConfig = RtkConfigure.Builder()
            .debugEnabled(debug)
            .printLog(debug)
            .logTag("OTA")
            .build()

        RtkCore.initialize(context, logConfig)
        RtkDfu.initialize(context, debug)

        dfuManager = GattDfuAdapter.getInstance(context)
        BluetoothAdapter.getDefaultAdapter()
    }

    fun connectDevice(address: String) {
        deviceAddress = address  //for use later

        val params = ConnectParams.Builder()
            .address(address)
            .createBond(false)
            .reconnectTimes(3)
        dfuManager.connectDevice(params.build())
    }

    fun loadFirmwareFile(context: Context, filePath: String) {
        try {
            dfuConfig = DfuConfig()
            dfuConfig!!.channelType = 0
            dfuConfig!!.address = deviceAddress
            dfuConfig!!.filePath = filePath
            // Clears only the bit with value 2; for example, an indicator of 7 becomes 5.
            dfuConfig!!.fileIndicator = dfuConfig!!.fileIndicator and 2.inv()

            val paramsBuilder = LoadParams.Builder()
            paramsBuilder.with(context)
            paramsBuilder.setFilePath(filePath)
            paramsBuilder.setOtaDeviceInfo(upgradeParams)
            FirmwareLoaderX.loadImageBinInfo(paramsBuilder.build())
        } catch (e: DfuException) {
            e.printStackTrace()
            AppLogger.instance.error("loadFile error $e")
        }
    }

    fun selectDfuMode(){

        // select Bank: the first bank with id 0, else the first bank, else a new bank 0
        var edfuBank: OtaModeInfo
        // No supported modes (not connected) yields a new bank 0.
        val banks: List<OtaModeInfo> = dfuManager.supportedModes ?: ArrayList()
        // Example: work modes [16, 0] pick the second bank; [16, 32] have no 0, so the first bank,
        // 16, is used.
        if (banks.isNotEmpty()) {
            val it: Iterator<OtaModeInfo> = banks.iterator()
            var getId: OtaModeInfo
            do {
                if (!it.hasNext()) {
                    getId = banks[0]
                    break
                }

                getId = it.next()
            } while(getId.workmode != 0)

            edfuBank = getId
        } else {
            edfuBank = OtaModeInfo(0)
        }

        // Has no effect if loadFirmwareFile has not yet created dfuConfig.
        dfuConfig?.otaWorkMode = edfuBank.workmode
    }

    fun startDfu(){
        if (this.upgradeParams != null) {
            // Device info decides the protocol; when there is none, 0 is used.
            dfuConfig?.protocolType = upgradeParams!!.protocolType
        } else {
            dfuConfig?.protocolType = 0
        }

        val b = dfuManager.startOtaProcedure(this.upgradeParams, dfuConfig, null, true)
        AppLogger.instance.debug("是否开始升级   $b")

    }

}
