/*
 * Presenter that loads the list of watch dials for the connected device and reports results to the
 * attached view. showLoading picks a source by device type: a market query for Evmero, paged
 * watch-face store queries for CRP, a query on the Fundo manager, a Retrofit call for FitCloud, or
 * a cloud check for any other type. CRP paging is driven by pageIndex: showLoading restarts at
 * page 1 and each hideLoading call requests the next page. Retrofit results arrive on the main
 * thread, and the view may be null after detachView, so nothing is shown then.
 */
package app.clockface.dial.remind

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.manager.EvmeroManager

import app.util.AppLogger
import app.util.ApiClient
import app.util.PreferenceStore
import app.clockface.dial.ClockDialCheckApi
import app.data.realmdate.DialListView
import app.data.realmdate.DialPresenterView
import app.dial.api.DialCloudApi
import app.device.sync.CRPManager
import app.device.sync.DeviceManager2
import app.device.sync.FundoManager
import app.device.sync.UserDataStore
import app.device.sync.WatchFaceStoreCallback
import app.mvp.MvpView

import java.net.URL

class DialListPresenter : DialPresenterView {
    @JvmField
    var view: DialListView? = null
    /**
     * Next CRP page to request; loadDialPage increments it after every call.
     */
    private var pageIndex = 1
    private var startTime = System.currentTimeMillis() / 1000
    override fun attachView(mRootView: DialListView) {
        this.view = mRootView
    }

    override fun detachView() {
        view = null
    }

    /**
     * Only the FitCloud and default branches subscribe here and report to the view; the other
     * branches only start a request on a device manager.
     */
    override fun showLoading() {
        when (UserDataStore.instance.deviceInfo.deviceType) {
            "DEVICE_EVMERO" -> {
                EvmeroManager.instance.getMarketDial()
            }
            "DEVICE_CRP" -> {
                // Restart paging, so loadDialPage queries page 1 and leaves pageIndex at 2 for the
                // next load-more.
                pageIndex = 1
                loadDialPage(pageIndex)
            }

            "DEVICE_FUNDO" -> {
                // Safe cast: if the current manager is not a FundoManager, no query is made.
                val fundoManager = DeviceManager2.instance.currentManager as? FundoManager
                fundoManager?.queryDialList()
            }

            "DEVICE_FITCLOUD" -> {
                // Query parameters come from stored preferences, with 0 or an empty string when
                // none were saved.
                val lcd = PreferenceStore.getInt("fit_cloud_lcd", 0)
                val fitToolVersion = PreferenceStore.getString("fit_cloud_tool_version", "")
                val versionHex = PreferenceStore.getString("fit_cloud_raw_version", "")
                val serverParameter = OSportApplication.serverParameter
                val rootUrl = OSportApplication.firebaseRemoteConfig.getString("otav2_url")
                val dialListUrl = OSportApplication.firebaseRemoteConfig.getString("hetangsmart_diallist_url")
                val fbrcUrl = if (dialListUrl.isEmpty()) "" else dialListUrl
                // If the dial list URL from remote config is empty, URL("") throws
                // MalformedURLException.
                val url = URL(fbrcUrl)
                val otaUrl = URL(OSportApplication.firebaseRemoteConfig.getString("otav2_url"))
                // Dial list served by the OTA host: query it through the OTA root URL
                if (url.host == otaUrl.host) {
                    // The OTA root URL must be non-empty and start with http; otherwise the branch
                    // returns without a request or any view callback.
                    if (rootUrl.isNotEmpty()) {
                        if (rootUrl.startsWith("https") or rootUrl.startsWith("http")) {
                            ApiClient.instance.createRetrofit(
                                rootUrl
                            )
                                .create(DialCloudApi::class.java)
                                .getDialList(
                                    versionHex.trim().toString(),
                                    lcd,
                                    fitToolVersion,
                                    serverParameter.valueMap,
                                    serverParameter.crcValueMap
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    view?.showCloudDial(it)
                                }) {
                                    // On failure the view gets showDialLoading instead of a list.
                                    view?.showDialLoading()
                                }
                            return
                        }
                    }
                    return
                }
                // Different host: the dial list URL itself becomes the Retrofit base URL, with the
                // trailing slash Retrofit base URLs need.
                val fitCloudUrl = OSportApplication.firebaseRemoteConfig.getString("hetangsmart_diallist_url")
                ApiClient.instance
                    .createRetrofit((if (fitCloudUrl.isNotEmpty()) fitCloudUrl else "") + '/')
                    .create(DialCloudApi::class.java)
                    .getDialFitCloud(
                        versionHex.trim().toString(),
                        lcd,
                        fitToolVersion
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.showCloudDial(it)
                    }) {
                        view?.showDialLoading()
                    }
            }

            else -> {
                // Other device types: a clock-dial check is sent to the OTA root URL only when
                // server parameters exist and a device is connected; response, error and
                // completion go to the three CloudWatchface handlers.
                if (OSportApplication.serverParameter != null) {
                    val serverParameter = OSportApplication.serverParameter
                    if (DeviceManager2.instance.isConnected()) {
                        val deviceInfo = UserDataStore.instance.deviceInfo
                        // This only logs: any type outside the four listed is logged as unknown,
                        // and no type changes the request below.
                        when (deviceInfo.deviceType) {
                            "DEVICE_FUNDO", "DEVICE_OPLAYER", "DEVICE_FITCLOUD", "DEVICE_CRP" -> {
                            }

                            else -> AppLogger.info("未知设备类型")
                        }
                        val rootUrl = OSportApplication.firebaseRemoteConfig.getString("otav2_url")
                        AppLogger.info("checkClockDial $rootUrl")
                        ApiClient.instance.createRetrofit(rootUrl)
                            .create(ClockDialCheckApi::class.java)
                            .checkClockDial(serverParameter.valueMap, serverParameter.crcValueMap, 2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CloudWatchfaceResponseConsumer(this), CloudWatchfaceErrorConsumer(this),
                                CloudWatchfaceCompleteAction.INSTANCE)
                    }
                }
            }
        }
    }

    /**
     * Requests one page of 10 watch faces from a CRP device. Needs a non-empty deviceTag and 1 <=
     * pageNumber <= statusCode, which acts as the last page: with statusCode 3, pages 1 to 3 are
     * queried and page 4 is only logged. Nothing is sent if bleConnection is null or the manager
     * is not a CRPManager.
     */
    private fun loadDialPage(pageNumber: Int) {
        when (val conn = DeviceManager2.instance.currentManager) {
            is CRPManager -> {
                val versionNumber = conn.deviceTag
                AppLogger.info("getDialList: versionNumber $versionNumber")
                val maxPageIndex = conn.statusCode
                AppLogger.info("getDialList: maxPageIndex $maxPageIndex")
                AppLogger.info("getDialList: pageNumber $pageNumber")
                if (versionNumber.length > 0) {
                    if ((1 <= pageNumber) and (pageNumber <= maxPageIndex)) {
                        conn.bleConnection?.queryWatchFaceStore(
                            conn.watchFaceList,
                            versionNumber, 10, pageNumber,
                            WatchFaceStoreCallback(conn, 10)
                        )
                    } else {
                        AppLogger.info("getDialList: pageNumber 超出 = $pageNumber")
                    }
                }
            }
        }
        // Incremented even when nothing was queried, so repeated load-more calls keep counting
        // past the last page until showLoading resets it.
        pageIndex++
    }

    /**
     * Load-more entry point: requests the page after the one last requested.
     */
    override fun hideLoading() {
        AppLogger.debug("onLoadMore: 上拉加载更多")
        loadDialPage(pageIndex)
    }
}
