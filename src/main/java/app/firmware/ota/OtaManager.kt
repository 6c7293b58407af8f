package app.firmware.ota

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.ApplicationInfo
import app.util.AppLogger
import app.util.BleUtils
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.model.DfuConfig
import h.b0.a.b.n.d_2
import h.b0.a.b.w.e_2

class OtaManager(context: Context) {


    val dfuManager: e_2
    var upgradeParams: d_2? = null
    var dfuConfig: DfuConfig? = null
    var deviceAddress: String = ""

    init {
        var debug = false
        try {
            // If reading the flags throws, debug stays false and verbose OTA logging stays off.
            debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (ignored: Exception) {
            // ignored
        }

        val logConfig = h.b0.a.a.a(null)
        logConfig.a_4 = debug
        logConfig.b = debug
        logConfig.c = "OTA"

        BleUtils.init(context, logConfig)
        h.b0.a.b.a.a(context, debug)

        dfuManager = e_2.q(context)
        BluetoothAdapter.getDefaultAdapter()
    }

    fun connectDevice(address: String) {
        // loadFirmwareFile copies this address into the config, so call this method first.
        deviceAddress = address  //for use later

        val params = h.b0.a.b.w.b_2()
        params.a_4 = address
        params.b = false
        params.c = 3
        dfuManager.p(params)
    }

    /**
     * Each call replaces dfuConfig. Only DfuException is caught; any other failure propagates.
     */
    fun loadFirmwareFile(context: Context, filePath: String) {
        try {
            dfuConfig = DfuConfig()
            dfuConfig!!.a_4 = 0
            dfuConfig!!.e = deviceAddress
            dfuConfig!!.g = filePath
            // Clears only the bit with value 2, so 7 becomes 5 and 5 stays 5.
            dfuConfig!!.j = dfuConfig!!.j and 2.inv()

            val paramsBuilder = h.b0.a.b.i.c_2.b_2()
            paramsBuilder.a = context
            paramsBuilder.c = filePath
            paramsBuilder.k = upgradeParams
            h.b0.a.b.i.b_2.l(paramsBuilder.a())
        } catch (e: DfuException) {
            e.printStackTrace()
            AppLogger.instance.error("loadFile error $e")
        }
    }

    fun selectDfuMode(){
        val status = dfuManager.C

        // select Bank: the first bank with id 0, else the first bank, else a new bank 0
        var edfuBank: h.b0.a.b.n.e_2
        // A null status is handled like an empty bank list and yields a new bank 0.
        val banks: List<h.b0.a.b.n.e_2> = status?.i ?: ArrayList()
        if (banks.isNotEmpty()) {
            val it: Iterator<h.b0.a.b.n.e_2> = banks.iterator()
            var getId: h.b0.a.b.n.e_2
            do {
                // If no bank has id 0, the search falls back to the first bank in the list.
                if (!it.hasNext()) {
                    getId = banks[0]
                    break
                }

                getId = it.next()
            } while(getId.a != 0)

            edfuBank = getId
        } else {
            edfuBank = h.b0.a.b.n.e_2(0)
        }

        // This does nothing until loadFirmwareFile has created dfuConfig.
        dfuConfig?.c = edfuBank.a
    }

    /**
     * When upgradeParams is unset, b is given 0.
     */
    fun startDfu(){
        if (this.upgradeParams != null) {
            dfuConfig?.b = upgradeParams!!.a_4
        } else {
            dfuConfig?.b = 0
        }

        val b = dfuManager.t(this.upgradeParams, dfuConfig, null, true)
        AppLogger.instance.debug("是否开始升级   $b")

    }

}
