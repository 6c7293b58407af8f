package com.dradanor.orunningplus.function.connect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.sync.DeviceManager2
import app.event.MessageEvent
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The connect screen (from the welcome pages and the settings tab): scans for watches nearby,
 * lists each one once (by MAC address), and binds the one the user taps through the family in
 * use (DeviceManager2.onDeviceFound). It closes when the watch says it is connected.
 */
class ConnectActivity : BaseActivity() {

    /** The watches the scan found, in the order they were first seen. */
    val devices = ArrayList<BluetoothDeviceInfo>()

    val adapter = DeviceAdapter()

    private var scanDisposable: Disposable? = null

    private lateinit var searchingView: TextView

    override fun getLayoutId(): Int = R.layout.activity_connect

    override fun initView() {
        initToolbar(getString(R.string.connect_searching))
        searchingView = findViewById(R.id.tv_connect_searching)!!
        val list = findViewById<RecyclerView>(R.id.rv_connect_device)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.iv_connect).setOnClickListener(this)
    }

    override fun initInfo() {
        registerEventBus(this)
    }

    override fun initData() {
        startScan()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_connect) startScan()
    }

    /** Starts a new scan (the list is emptied first); a scan already on is stopped. */
    fun startScan() {
        stopScan()
        devices.clear()
        DeviceManager2.getInstance().clearScanState()
        adapter.notifyDataSetChanged()
        searchingView.setText(R.string.connect_searching)
        // Scan mode 2 is SCAN_MODE_LOW_LATENCY and callback type 1 is CALLBACK_TYPE_ALL_MATCHES.
        val settings = ScanSettings.Builder().setScanMode(2).setCallbackType(1).build()
        scanDisposable = OSportApplication.rxBleClient.scanBleDevices(settings, ScanFilter.Builder().build())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onScanResult(it) }, { onScanError(it) })
    }

    fun stopScan() {
        scanDisposable?.dispose()
        scanDisposable = null
    }

    /** A watch seen by the scan: listed once, if it has a name and an address. */
    fun onScanResult(result: ScanResult) {
        val device = result.bleDevice
        val address = device.macAddress
        if (device.name.isNullOrEmpty() || address.isNullOrEmpty()) return
        if (devices.any { it.scanResult.bleDevice.macAddress == address }) return
        val manager = DeviceManager2.getInstance()
        manager.scanResults.add(result)
        devices.add(manager.toBluetoothDeviceInfo(result))
        adapter.notifyItemInserted(devices.size - 1)
    }

    private fun onScanError(throwable: Throwable) {
        AppLogger.log("ConnectActivity scan error $throwable")
        searchingView.setText(R.string.connect_search_error)
    }

    /** The user picked a watch: the scan stops and the family in use binds it. */
    fun connect(info: BluetoothDeviceInfo) {
        stopScan()
        info.isPair = true
        searchingView.setText(R.string.device_state_connecting)
        DeviceManager2.getInstance().onDeviceFound(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.messageType == "BLUETOOTH_MESSAGE" && event.message == "CONNECTION_SUCCESS") {
            finish()
        }
    }

    override fun onDestroy() {
        stopScan()
        unregisterEventBus(this)
        super.onDestroy()
    }

    /** One row per watch: its name and address; a tap connects it. */
    inner class DeviceAdapter : RecyclerView.Adapter<DeviceHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder =
            DeviceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_connect_device, parent, false))

        override fun getItemCount(): Int = devices.size

        override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
            val info = devices[position]
            holder.name.text = info.scanResult.bleDevice.name
            holder.address.text = info.scanResult.bleDevice.macAddress
            holder.itemView.setOnClickListener { connect(info) }
        }
    }

    class DeviceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.nearly_device_tv)!!
        val address: TextView = view.findViewById(R.id.nearly_device_description_tv)!!
    }
}
