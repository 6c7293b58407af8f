/*
 * Starts an AGPS download when the sync button is tapped. It reads the entry for the saved
 * agps_type from the agps_download_data remote config. It builds a URL from that entry plus either
 * the most accurate last-known location or the androidId, then downloads into a new timestamped
 * folder. The Disposable from a follow-up timer is kept in activity.syncCallback.
 */
package app.agps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.core.content.ContextCompat
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.agps.AGPSActivity
import com.dradanor.orunningplus.view.ArrowDownloadButton
import app.core.ViewIds
import app.device.sync.AgpsDownloadCallback
import app.util.StoragePaths
import app.util.AppLogger
import app.util.DownloadManager
import app.util.FileUtils
import app.util.PreferenceStore
import app.util.AppUtils
import io.reactivex.Observable
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

class AgpsDownloadClickListener(private val activity: AGPSActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        /*
            AGPS 升级的逻辑   点击按钮，通过网络去下载升级文件
         */
        if (activity.isSyncing) {
            return
        }
        // The flag is set before any work, so any tap while isSyncing is true returns at the check
        // above without starting another download.
        activity.isSyncing = true
        val adbSync = activity.findViewById<ArrowDownloadButton>(ViewIds.adb_sync)
        adbSync.startAnimating()

        val oSportApplication = OSportApplication.Companion
        val rc = AppUtils.getRemoteConfigString("agps_download_data")
        val remoteConfig = rc.ifEmpty { "" }
        // The shipped default (res/xml/remote_config_default.xml) gives one entry per agps_type.
        val jsonObject = JSONObject(remoteConfig)
        // The array is read under the key "0". An empty config string makes the JSONObject
        // constructor throw JSONException.
        val dataArray = jsonObject.getJSONArray(0.toString())
        var position = PreferenceStore.getInt("agps_type", 0)
        AppLogger.log("APGS类型：$position")
        // The saved agps_type is used directly as an array index, so a value past the array's end
        // throws JSONException.
        val dataObject: JSONObject = dataArray.getJSONObject(position)
        val app = oSportApplication.getContext()
        //获取手机所有的定位方式
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val allProviders = locationManager.getProviders(true)
        var bestLocation: Location? = null
        val fineLocation = ContextCompat.checkSelfPermission(
            app,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Both fine and coarse permission are required; otherwise bestLocation stays null.
        if (fineLocation == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                app,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Keeps the enabled provider's last fix with the smallest accuracy radius. For
            // example, with fixes of 20 m and 5 m, the 5 m fix wins.
            for (provider in allProviders) {
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) {
                    if (bestLocation == null) {
                        bestLocation = location
                    } else if (location.accuracy < bestLocation.accuracy) { //越小精度越高
                        bestLocation = location
                    }
                }
            }
        }

        val url = dataObject.getString("url")
        val agpsVersion = dataObject.getString("gpsVersion")
        AppLogger.log(
            "获取的坐标：" + bestLocation?.longitude + ", " +
                    bestLocation?.latitude
        )
        // For gpsVersion "0", the position is appended as longitude,latitude, and with no location
        // the template writes "null,null". Any other version sends the androidId as device_id
        // instead.
        val downloadUrl = if (agpsVersion == "0") {
            "${url}&ast_pos=" +
                    "${bestLocation?.longitude},${bestLocation?.latitude}"
        } else {
            val androidId = OSportApplication.serverParameter.androidId
            "$url&device_id=$androidId"
        }
        AppLogger.log("APGS下载地址：$downloadUrl")

        if (downloadUrl.isNotEmpty()) {
            val pdir = StoragePaths.dir
            if (!pdir.exists()) {
                pdir.mkdirs()
            }
            // Each tap downloads into its own folder under AgpsFile, named by the current time in
            // milliseconds.
            val fileString: String = StoragePaths.dir.absolutePath + File.separator +
                    "AgpsFile" + File.separator + System.currentTimeMillis()
            if (!FileUtils.exists(fileString)) {
                FileUtils.createDir(fileString)
            }
            val downloadManager = DownloadManager.getInstance()
            // The downloaded file goes to the watch as AGPS (flash type 0), as the background sync sends it.
            val downloadCallback = AgpsDownloadCallback(fileString, System.currentTimeMillis())
            downloadManager.download(downloadUrl, fileString, downloadCallback)
            // A 10-second timer kept on the activity; when it runs out it only logs.
            activity.syncCallback =
                Observable.timer(10, TimeUnit.SECONDS).subscribe(
                    AgpsTimerNext,
                    AgpsTimerError,
                    AgpsTimerComplete
                )
        }
    }
}
