/*
 * Replays a stored ECG trace on screen. A sticky ECG_DETAIL_DATA event supplies the ECGBean, whose
 * pipe-separated samples become ecgDataList and are handed to the EcgShowView. initView themes the
 * toolbar and background, wires the report and detail buttons to that bean, then calls
 * setPlayback(canPlay). setPlayback either starts an 8 ms RxJava tick stream from `position` or
 * disposes the running one. Tick, error and completion handling is passed to the EcgReplay*
 * objects, each given this activity, and updatePlayButton keeps canPlay as the opposite of the
 * state it shows. The subscription is disposed and the event bus unregistered in onDestroy.
 */
package com.dradanor.orunningplus.function.ecg

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.view.ecg.EcgShowView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.event.MessageEvent
import app.calibration.EcgReplayCompleteRunnable
import app.calibration.EcgReplayDetailsClickListener
import app.calibration.EcgReplayErrorConsumer
import app.calibration.EcgReplayRefreshListener
import app.calibration.EcgReplayReportClickListener
import app.calibration.EcgReplayTickConsumer
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcgReplayActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }
    /**
     * Set only by onGetEvent; while it is null, initView attaches no listeners to the report and
     * detail buttons.
     */
    var ecgBean: ECGBean? = null
    /**
     * Sample index the replay starts from; setPlayback passes it as the first tick value.
     */
    var position = DEFAULT_FLAG
    /**
     * Holds the inverse of the last state given to updatePlayButton; it starts true, so initView
     * begins replay at once when samples exist.
     */
    var canPlay = true
    var replaySubscription: Disposable? = null
    /**
     * One string per sample, from splitting ecgDataArr on '|'; null or empty means setPlayback
     * starts nothing.
     */
    var ecgDataList: List<String>? = null
    val playText = OSportApplication.getContext().resources.getString(R.string.play)
    val pauseText = OSportApplication.getContext().resources.getString(R.string.pause)
    override fun initData() {
    }
    override fun onClick(v: View) {

    }
    override fun initView() {
        // Registering first matters: EventBus hands a stored sticky ECG_DETAIL_DATA event to
        // onGetEvent during this call, so ecgBean and ecgDataList are filled before the buttons
        // and setPlayback below read them.
        registerEventBus(this)
        val title = getString(R.string.ecg)
        initToolbar(title, true)
        if (themeColor?.globalTextColor != null) {
            // With a custom theme named white the toolbar keeps its layout colours; otherwise an
            // empty navBackColor or navTextColor falls back to the white resource and any other
            // value is parsed as a colour string.
            if (AppCustomConfig.getInstance().isThemeColorCustom() && themeColor?.themeName == "white") {

            } else {
                findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(
                    if (themeColor?.navBackColor == "" && TextUtils.isEmpty(themeColor?.navBackColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navBackColor))
                findViewById<ToolbarTextView>(R.id.toolbar_title).setTextColor(if (themeColor?.navTextColor == "" && TextUtils.isEmpty(themeColor?.navTextColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navTextColor))
            }
            findViewById<ThemeTextView>(R.id.tv_ecg_measure_hrv_par0).setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_ecg).setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
            // Two entries give a left-to-right gradient from the first to the second; any other
            // count paints the first entry alone as a flat colour.
            if (backGroundColorLists?.size == 2) {
                val colors = intArrayOf(AppUtils.parseColor(backGroundColorLists?.get(0)), AppUtils.parseColor(backGroundColorLists?.get(1)))//分别为开始颜色，结束颜色
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                findViewById<LinearLayout>(R.id.ll_ecg_bgk).background = gradientDrawable

            } else {
                findViewById<LinearLayout>(R.id.ll_ecg_bgk).setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))
            }


        }
        // The back arrow is tinted only when navImageColor is non-null and the theme is not named
        // white; an empty string again maps to the white resource.
        themeColor?.navImageColor?.let {
            if (themeColor?.themeName != "white") {
                findViewById<ImageView>(R.id.iv_back).setColorFilter(if (themeColor?.navImageColor == "" && TextUtils.isEmpty(themeColor?.navImageColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navImageColor))
            }
        }
        // run makes `this` the bean, so each listener receives the activity plus the same ECGBean.
        ecgBean?.run {
            findViewById<Button>(R.id.btn_healthreport).setOnClickListener(
                EcgReplayReportClickListener(
                    this@EcgReplayActivity,
                    this
                )
            )


            findViewById<Button>(R.id.btn_detailreport).setOnClickListener(
                EcgReplayDetailsClickListener(
                    this@EcgReplayActivity,
                    this
                )
            )

        }
        // canPlay is still true here, so replay starts immediately if onGetEvent already supplied
        // samples; without them this only takes the stop branch.
        setPlayback(canPlay)
        findViewById<Button>(R.id.btn_play).setOnClickListener(
            EcgReplayRefreshListener(
                this@EcgReplayActivity
            )
        )

    }

    fun setPlayback(isPlayback: Boolean) {
        var pi = 8L//ecg图表刷新速度
        var size = 0L
        ecgDataList?.let {
            size = it.size.toLong()
        }
        // Example: position 0 and 500 samples give intervalRange(0, 499, 0, 8 ms), emitting 0
        // through 498, the first at once and then one every 8 ms, about 4 s in all, before the
        // completion runnable runs. A single sample gives a count of 0, which completes straight
        // away.
        if (isPlayback && size > 0L) {
            replaySubscription = Flowable.intervalRange(
                    position.toLong(),
                    size - 1L,
                    0L,
                    pi,
                    TimeUnit.MILLISECONDS
            )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EcgReplayTickConsumer(this@EcgReplayActivity),
                            EcgReplayErrorConsumer(this@EcgReplayActivity),
                            EcgReplayCompleteRunnable(this@EcgReplayActivity))
        } else {
            // Pausing or having no data disposes the current stream; the field keeps the disposed
            // reference, and disposing it again does nothing.
            replaySubscription?.dispose()
            AppLogger.log("停止播放")
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_ecg_replay
    }

    override fun initInfo() {
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        if (replaySubscription != null) {
            replaySubscription!!.dispose()
        }
    }

    fun updatePlayButton(isPlay: Boolean) {
        // canPlay stores the inverse: while playing it is false, so a later setPlayback(canPlay)
        // takes the stop branch.
        canPlay = !isPlay
        if (isPlay) {
            findViewById<Button>(R.id.btn_play).text = pauseText
        } else {
            findViewById<Button>(R.id.btn_play).text = playText
        }

    }

    /**
     * POSTING runs the handler on whichever thread posts; sticky means the last such event is also
     * delivered on registration.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "ECG_DETAIL_DATA") {
            val ecg = event.message as ECGBean
            ecgBean = ecg
            // split treats '|' literally, e.g. "12|15|9" gives three samples; a null ecgDataArr
            // leaves ecgDataList null.
            ecgDataList = ecg.ecgDataArr?.split("|")?.toList()
            // The ?. skips drawing when this view is not in the layout.
            findViewById<EcgShowView>(R.id.ecg_view)?.setData(ecgBean?.ecgDataArr, 2)


        }


    }

}
