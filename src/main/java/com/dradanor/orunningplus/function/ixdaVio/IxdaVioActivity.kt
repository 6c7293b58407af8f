/*
 * Shows a four-column grid of sport items and follows the push of sport data to the watch.
 * initView first tints the toolbar, title, hint and background from themeColor. It then picks a
 * loading path from deviceType. DEVICE_FITCLOUD devices fetch the bin list through Retrofit and
 * RxJava, with handler objects receiving the result, the error and the completion. Other devices
 * send an OkHttp request sized to the stored dial and bind zdSportAdapter to dataList. Push
 * progress and results arrive as sticky MessageEvents in onGetEvan, which updates the progress bar
 * and re-enables the push button; onKeyUp keeps the user on the screen while that button is
 * disabled.
 */
package com.dradanor.orunningplus.function.ixdaVio

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.bean.ZdIxdaVioBinResponseFormatOne
import com.vicpin.krealmextensions.queryFirst
import app.util.AppLogger
import app.util.AppUtils
import app.util.ApiClient
import app.util.Countdown
import app.util.PreferenceStore
import app.util.IxdaVioConfig
import app.event.MessageEvent
import app.ixdavio.IxdaVioDownloadClickListener
import app.ixdavio.IxdaVioLoadErrorConsumer
import app.ixdavio.IxdaVioLoadErrorHandler
import app.ixdavio.IxdaVioResponseCallback
import app.ixdavio.SportBinByHardwareConsumer
import app.ixdavio.ZdIxdaVioItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ixdavio.LoadTimeoutAction
import app.ixdavio.LoadTimeoutCallback
import app.device.sync.UserDataStore
import app.dial.api.DialCloudApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_sport_push.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

class IxdaVioActivity : BaseActivity() {
    /**
     * Read once when the activity is constructed; initView compares it with "DEVICE_FITCLOUD" to
     * choose between the Retrofit and OkHttp loading paths.
     */
    val deviceType: String = UserDataStore.getInstance().getDeviceInfo().deviceType
    var sportAdapter: IxdaVioAdapter? = null
    var zdSportAdapter: ZdIxdaVioAdapter? = null
    /**
     * Taken from the "sportArray" intent extra; stays null when the extra is absent.
     */
    var sportArray: ArrayList<Int>? = null
    var lastUrl: String? = null
    /**
     * Cancelled in onDestroy.
     */
    var subscription: Countdown? = null
    /**
     * Holds the Retrofit subscription from the DEVICE_FITCLOUD path; onDestroy disposes it so
     * results stop arriving after the activity is gone.
     */
    private var sportBinDisposable: Disposable? = null
    var pushDef = 9999
    var pushState = false
    /**
     * This same list instance is handed to zdSportAdapter, so it is the data the grid displays.
     */
    val dataList: ArrayList<ZdIxdaVioBinResponseFormatOne.DataBean> = ArrayList()

    override fun getLayoutId() = R.layout.activity_sport_push

    override fun initView() {
        registerEventBus(this)
        intent.getIntExtra("position", 0)
        sportArray = intent.getIntegerArrayListExtra("sportArray")
        AppLogger.log("返回的运动数组：$sportArray")
        // For each colour, an empty string falls back to white; any other value goes through
        // Color.parseColor as a colour string.
        if (themeColor?.globalTextColor != null) {
            toolbar.setBackgroundColor(if (themeColor?.navBackColor.equals("") && TextUtils.isEmpty(themeColor?.navBackColor))  Color.WHITE else Color.parseColor(themeColor?.navBackColor))
            toolbar_title.setTextColor(if (themeColor?.navTextColor.equals("") && TextUtils.isEmpty(themeColor?.navTextColor)) Color.WHITE else Color.parseColor(themeColor?.navTextColor))
            tv_sport_push_hint.setTextColor(if (themeColor?.globalTextColor.equals("") && TextUtils.isEmpty(themeColor?.globalTextColor)) Color.WHITE else Color.parseColor(themeColor?.globalTextColor))
            tv_firmware_progress.setTextColor(if (themeColor?.globalTextColor.equals("") && TextUtils.isEmpty(themeColor?.globalTextColor)) Color.WHITE else Color.parseColor(themeColor?.globalTextColor))
        }
        //左上角返回图标颜色
        if (themeColor?.navImageColor!=null&&!themeColor?.themeName.equals("white")) {
            iv_back.setColorFilter(if (themeColor?.navImageColor.equals("") && TextUtils.isEmpty(themeColor?.navImageColor)) Color.WHITE else Color.parseColor(themeColor?.navImageColor))
        }
        //背景修改
        if (themeColor?.themeName != null) {
            // Exactly two background entries give a left-to-right gradient from the first colour
            // to the second; any other case paints a solid colour from the first entry.
            if (themeColor?.backGroundColorLists != null && themeColor?.backGroundColorLists?.size == 2) {
                val startPos = intArrayOf(
                    if (backGroundColorLists?.get(0).equals("") && TextUtils.isEmpty(backGroundColorLists?.get(0)))  Color.WHITE else Color.parseColor(backGroundColorLists?.get(0)),
                    if (backGroundColorLists?.get(1).equals("") && TextUtils.isEmpty(backGroundColorLists?.get(1))) Color.WHITE else Color.parseColor(backGroundColorLists?.get(1))
                )
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,  //渐变角度
                    startPos //渐变颜色
                )
                ll_sport_push_bgk.background = gradientDrawable
            } else {
                ll_sport_push_bgk.setBackgroundColor(
                    if (backGroundColorLists?.get(0).equals("") && TextUtils.isEmpty(
                            backGroundColorLists?.get(
                                0
                            )
                        )
                    ) {
                        Color.WHITE
                    } else {
                        Color.parseColor(
                            backGroundColorLists?.get(
                                0
                            )
                        )
                    }
                )
            }
        }
        //toolbar标题
        toolbar_title.text = OSportApplication.getContext().resources.getString(R.string.sports_push)

        iv_back.setOnClickListener { finish() }

        // The push button's click logic lives in IxdaVioDownloadClickListener, which gets this
        // activity.
        tv_sport_push.setOnClickListener(IxdaVioDownloadClickListener(this))

        // Only the non-FITCLOUD branch creates zdSportAdapter and attaches it to rv_sport_push.
        if (deviceType=="DEVICE_FITCLOUD") {
            // An empty string is the default when nothing is stored; it is trimmed before being
            // sent as the hardware version.
            val versionStr = PreferenceStore.getString("fit_cloud_raw_version", "")
            AppLogger.log("timeDeviationValue -> "+PreferenceStore.getLong("time_deviation_value",-99999999L))
            val firebaseRemoteConfig = OSportApplication.getFirebaseRemoteConfig()
            val parameter = OSportApplication.getServerParameter()
            var v2_url = firebaseRemoteConfig.getString("otav2_url")
            val list = firebaseRemoteConfig.getString("hetangsmart_sportbinlist_url")

            var hetangsmart_sportbinlist_url=  if (list?.isEmpty() == true) {
                    ""
                } else {
                    list

                }
            // With no bin list address nothing can be fetched, so the load ends as a failed one.
            if (hetangsmart_sportbinlist_url.isEmpty()) {
                IxdaVioLoadErrorConsumer(this).accept(MalformedURLException("hetangsmart_sportbinlist_url"))
                return
            }
            // The two hosts decide the endpoint. If the host matches otav2_url, getSportBinList is
            // called on v2_url together with the server parameter maps. Otherwise the bin list
            // address plus "/" becomes the base and getSportBinByHardware is called.
            val url1 = URL(hetangsmart_sportbinlist_url)
            val url2 = URL(firebaseRemoteConfig.getString("otav2_url"))
            if (url1.host.equals(url2.host)) {
                // The request goes out only for a non-empty v2_url that starts with "http"; since
                // "https" also starts with "http", the second test alone covers both schemes.
                if (v2_url.isNotEmpty() && (v2_url.startsWith("https") or v2_url.startsWith("http"))) {
                    // The result goes to SportBinByHardwareConsumer, errors go to
                    // IxdaVioLoadErrorConsumer and completion goes to LoadTimeoutCallback, all on
                    // the main thread.
                    sportBinDisposable = ApiClient.instance.createRetrofit(v2_url)
                        .create(DialCloudApi::class.java)
                        .getSportBinList(
                            versionStr.trim(),
                            parameter.valueMap,
                            parameter.crcValueMap
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SportBinByHardwareConsumer(this),
                            IxdaVioLoadErrorConsumer(this),
                            LoadTimeoutCallback(this))
                }
            }else{
                // The trailing "/" is appended because Retrofit needs a base URL that ends in a
                // slash. This path reports errors and completion through IxdaVioLoadErrorHandler
                // and LoadTimeoutAction instead.
                sportBinDisposable = ApiClient.instance.createRetrofit(
                    (if (hetangsmart_sportbinlist_url?.isEmpty() == true) "" else hetangsmart_sportbinlist_url) + "/"
                ).create(DialCloudApi::class.java)
                    .getSportBinByHardware(versionStr.trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SportBinByHardwareConsumer(this),
                        IxdaVioLoadErrorHandler(this),
                        LoadTimeoutAction(this))
            }
        }else{
            val url =
                OSportApplication.getFirebaseRemoteConfig().getString("otav2_url")
            val sportModeUrl =
                OSportApplication.getFirebaseRemoteConfig().getString("getSportModeURL_url")
            // The OkHttp request is sent only when AppUtils.isSameHost accepts getSportModeURL_url
            // and otav2_url starts with "http".
            if (AppUtils.isSameHost(if (sportModeUrl?.isEmpty() == true) "" else sportModeUrl)) {
                if (url.isNotEmpty() && (url.startsWith("https") or url.startsWith("http"))) {
                    AppLogger.log("获取语言代码  "+AppUtils.getLocaleString())
                    val mInfo: ZdDialInfo =
                        ZdDialInfo().queryFirst() ?: ZdDialInfo().apply { id = incrementaID() }
                    val dialWidth = mInfo.dialWidth
                    val dialHeight = mInfo.dialHeight
                    val screenType = mInfo.screenType
                    // Appends the dial size and screen type to IxdaVioConfig.binUrl. For example,
                    // width 240, height 280 and type 1 give binUrl +
                    // "&watchFaceWidth=240&watchFaceHeight=280&watchFaceType=1".
                    val url =
                        IxdaVioConfig.binUrl + "&watchFaceWidth=" + dialWidth + "&watchFaceHeight=" + dialHeight + "&watchFaceType=" + screenType
                    val url1 = AppUtils.buildUrl(url,true)
                    AppLogger.log("SportBin请求地址：$url1")
                    val request = Request.Builder()
                        .url(url1)
                        .get()
                        .build()
                    // enqueue runs the call asynchronously, and IxdaVioResponseCallback receives
                    // the reply on an OkHttp worker thread rather than the main thread.
                    val call = OkHttpClient().newCall(request)
                    call.enqueue(IxdaVioResponseCallback(this))
                }
            }
            // The adapter is created whether or not the request was sent, so without a request the
            // grid stays empty.
            zdSportAdapter = ZdIxdaVioAdapter(R.layout.item_sport_push, dataList as MutableList<Any>)
            zdSportAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            rv_sport_push.setLayoutManager(
                GridLayoutManager(
                    OSportApplication.getContext(),
                    4
                )
            )
            rv_sport_push.setAdapter(zdSportAdapter)
            zdSportAdapter?.setOnItemClickListener(ZdIxdaVioItemClickListener(this))
        }
    }

    override fun onClick(v: View) {}

    /**
     * Unregistering and cancelling here stops events and network results from reaching views after
     * the activity has been destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        subscription?.cancel()
        sportBinDisposable?.dispose()
    }

    /**
     * Because sticky is true, EventBus also delivers the latest sticky MessageEvent that was
     * posted before this subscriber registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGetEvan(event: MessageEvent) {
        when (event.messageType) {
            "FIRMWARE_UPDATE_PROGRESS" -> {
                // The push button stays disabled while progress arrives, and that disabled state
                // is what onKeyUp checks. For example, a value of 45 shows "45%" and sets the bar
                // to 0.45.
                pushState = false
                tv_sport_push.isEnabled = false
                val message = event.message as Int
                AppLogger.log("Sport推送进度   $message")
                tv_firmware_progress.text = "$message%"
                progress_firmware_data.visibility = View.VISIBLE
                progress_firmware_data.setPercent(message.toFloat() / 100f)
            }
            "FIRMWARE_UPDATE_END" -> {
                // Both outcomes hide the progress views and re-enable the button; only the toast
                // text differs. This event leaves the activity open.
                val booleanValue = event.message as Boolean
                AppLogger.log("运动推送结束 $booleanValue")
                if (booleanValue) {
                    progress_firmware_data.visibility = View.GONE
                    rl_sport_push_pb.visibility = View.GONE
                    tv_sport_push.isEnabled = true
                    tv_sport_push.isSelected = true
                    showToast(OSportApplication.getContext().resources.getString(R.string.sports_push_success))
                } else {
                    progress_firmware_data.visibility = View.GONE
                    rl_sport_push_pb.visibility = View.GONE
                    tv_sport_push.isEnabled = true
                    tv_sport_push.isSelected = true
                    showToast(OSportApplication.getContext().resources.getString(R.string.network_error))
                }
                AppLogger.log("推送完成")
            }
            "sport_push_state_progress" -> {
                pushState = false
                tv_sport_push.isEnabled = false
                // The reported value is halved with integer division, so 80 shows "40%" with a bar
                // at 0.4, and 99 shows "49%".
                val message = (event.message as Int)/2
                AppLogger.log("Sport推送进度   $message")
                tv_firmware_progress.text = "$message%"
                progress_firmware_data.visibility = View.VISIBLE
                progress_firmware_data.setPercent(message.toFloat() / 100f)
            }
            "sport_push_state_end" -> {
                val booleanValue = event.message as Boolean
                AppLogger.log("运动推送结束 $booleanValue")
                if (booleanValue) {
                    progress_firmware_data.visibility = View.GONE
                    rl_sport_push_pb.visibility = View.GONE
                    tv_sport_push.isEnabled = true
                    tv_sport_push.isSelected = true
                    showToast(OSportApplication.getContext().resources.getString(R.string.sports_push_success))
                } else {
                    progress_firmware_data.visibility = View.GONE
                    rl_sport_push_pb.visibility = View.GONE
                    tv_sport_push.isEnabled = true
                    tv_sport_push.isSelected = true
                    showToast(OSportApplication.getContext().resources.getString(R.string.network_error))
                }
                AppLogger.log("推送完成")
                // Unlike FIRMWARE_UPDATE_END, this end event also closes the screen, whether the
                // push succeeded or failed.
                finish()
            }
            "zd_sport_response_accomplish"->{
                // Hides the loading indicator once the item response has been handled.
                lv_view.stopLoading()
                rl_sport_push_loading.visibility =View.GONE
            }
            else -> {}
        }
    }

    override fun initInfo() {}
    override fun initData() {}

    /**
     * Handles the release of any key, not only back, and always returns true, so the key is
     * consumed. The screen closes only when the push button is enabled; otherwise a tip toast is
     * shown.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (tv_sport_push.isEnabled) {
            finish()
        } else {
            showToast(R.string.firm_send_tip)
        }
        return true
    }

    companion object {
        const val ZERO_VALUE: Int = 0
    }
}
