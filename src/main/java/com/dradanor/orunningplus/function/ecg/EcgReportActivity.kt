/*
 * Shows an ECG report screen. A sticky ECG_DETAIL_DATA event draws the bean's samples in an
 * EcgShowView, feeds them through an RxJava chain ending in EcgLinePlotConsumer, and fills a
 * header line with the stored user's name, gender, age, height, weight and the bean's heart index.
 * initView only themes the header, share and PDF controls and background, then attaches the share,
 * PDF and back listeners, each given this activity. exportReport hands the activity to
 * ResourceHelper.generateReport behind the exportStarted flag and schedules EcgReportResetRunnable
 * one second later on the main looper. The event bus is registered at the start of initView and
 * unregistered in onDestroy.
 */
package com.dradanor.orunningplus.function.ecg

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.view.ecg.EcgShowView
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.util.AppCustomConfig
import app.util.ResourceHelper
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.calibration.EcgDataEmitter
import app.calibration.EcgLinePlotConsumer
import app.calibration.EcgReportCloseClickListener
import app.calibration.EcgReportErrorConsumer
import app.calibration.EcgReportFirstClickListener
import app.calibration.EcgReportResetRunnable
import app.calibration.EcgReportSecondClickListener
import app.calibration.FloatParseFunction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcgReportActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onClick(v: View) {}
    /**
     * Guard for exportReport: while it is true, further calls return without generating anything,
     * and no method in this class sets it back to false.
     */
    var exportStarted = false

    override fun initData() {}

    override fun initView() {
        // Registered before the views are themed, so a stored sticky ECG_DETAIL_DATA event reaches
        // onGetEvent during this call.
        registerEventBus(this)
        if (themeColor?.globalTextColor != null) {
            // A custom theme named white keeps the layout's header colours; otherwise navBackColor
            // tints the header background and navTextColor both header texts, with an empty string
            // falling back to the white resource.
            if (AppCustomConfig.getInstance().isThemeColorCustom() && themeColor?.themeName == "white") {

            } else {
                findViewById<RelativeLayout>(R.id.rl_heakth_report_bgk).setBackgroundColor(
                    if (themeColor?.navBackColor == "" && TextUtils.isEmpty(themeColor?.navBackColor)
                    ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navBackColor)
                )
                findViewById<ThemeTextView>(R.id.tv_top_title).setTextColor(
                    if (themeColor?.navTextColor == "" && TextUtils.isEmpty(themeColor?.navTextColor)
                    ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navTextColor)
                )
                findViewById<ThemeTextView>(R.id.tv_top).setTextColor(
                    if (themeColor?.navTextColor == "" && TextUtils.isEmpty(themeColor?.navTextColor)
                    ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navTextColor)
                )
            }
            // The PDF button text follows globalTextColor, again using white for an empty string.
            findViewById<ThemeTextView>(R.id.btn_shareinpdf).setTextColor(
                if (themeColor?.globalTextColor == "" && TextUtils.isEmpty(themeColor?.globalTextColor)
                ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.globalTextColor)
            )
            // Exactly two entries build a left-to-right gradient, with each empty entry turned
            // into white; any other count paints the first entry alone.
            if (backGroundColorLists?.size == 2) {
                val colors = intArrayOf(
                    if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                            backGroundColorLists?.get(
                                0
                            )
                        )
                    ) resources.getColor(R.color.white) else Color.parseColor(backGroundColorLists?.get(0)),
                    if (backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(
                            backGroundColorLists?.get(
                                1
                            )
                        )
                    ) resources.getColor(R.color.white) else Color.parseColor(backGroundColorLists?.get(1))
                )//分别为开始颜色，结束颜色
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                findViewById<LinearLayout>(R.id.ll_heakth_report_bgk).background = gradientDrawable

            } else {
                findViewById<LinearLayout>(R.id.ll_heakth_report_bgk).setBackgroundColor(
                    if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                            backGroundColorLists?.get(
                                0
                            )
                        )
                    ) resources.getColor(R.color.white) else Color.parseColor(backGroundColorLists?.get(0))
                )
            }


        }
        // The back and share icons are tinted only when navImageColor is non-null and the theme is
        // not named white.
        themeColor?.navImageColor?.let {
            if (themeColor?.themeName != "white") {
                findViewById<ImageView>(R.id.iv_back).setColorFilter(
                    if (themeColor?.navImageColor == "" && TextUtils.isEmpty(
                            themeColor?.navImageColor
                        )
                    ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navImageColor)
                )
                findViewById<ImageView>(R.id.iv_share).setColorFilter(
                    if (themeColor?.navImageColor == "" && TextUtils.isEmpty(
                            themeColor?.navImageColor
                        )
                    ) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navImageColor)
                )
            }
        }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(
            EcgReportSecondClickListener(
                this@EcgReportActivity
            )
        )
        findViewById<ThemeTextView>(R.id.btn_shareinpdf).setOnClickListener(
            EcgReportFirstClickListener(this@EcgReportActivity)
        )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            EcgReportCloseClickListener(
                this@EcgReportActivity
            )
        )

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_ecg_report
    }

    override fun initInfo() {}

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    /**
     * 生成心电图片和报告
     */
    fun exportReport() {
        // Example: two calls 300 ms apart generate one report, because the second finds
        // exportStarted already true.
        if (!exportStarted) {
            exportStarted = true
            ResourceHelper.generateReport(this, this@EcgReportActivity)
            //重置标识符
            val handler = Handler(Looper.getMainLooper())
            // Because the Handler is bound to the main looper, the runnable runs on the main
            // thread 1000 ms after generateReport returns, whichever thread called exportReport.
            handler.postDelayed(
                EcgReportResetRunnable(this@EcgReportActivity),
                1000L
            )
        }
    }

    /**
     * 心电绘图并填充用户信息
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "ECG_DETAIL_DATA") {
            val ecgBean = event.message as ECGBean
            findViewById<EcgShowView>(R.id.ecg_peport_view)?.setData(ecgBean.ecgDataArr, 0)

            val userInfo = UserDataStore.getInstance().getUserInfo()
            val genders = arrayOf(
                OSportApplication.getContext().resources.getString(R.string.profile_female),
                OSportApplication.getContext().resources.getString(R.string.profile_male)
            )
            val gender = userInfo.gender
            // Only gender 1 selects genders[0] (profile_female); null or any other value selects
            // profile_male.
            val genderText = if (gender == null || gender != 1) genders[1] else genders[0]
            // EcgDataEmitter runs on the computation scheduler; because map comes after observeOn,
            // FloatParseFunction and EcgLinePlotConsumer both run on the main thread, and errors
            // are seen by EcgReportErrorConsumer through doOnError.
            Observable.create(EcgDataEmitter(ecgBean))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FloatParseFunction.INSTANCE)
                .doOnError(EcgReportErrorConsumer.INSTANCE)
                .subscribe(EcgLinePlotConsumer(this@EcgReportActivity))
            // 根据生日计算年龄
            var age = 0
            // Age stays 0 when no birthday, or one later than now, is stored.
            val birthday = userInfo.birthday
            // A birthday equal to the current instant passes this check and yields age 0.
            if (birthday != null && !Calendar.getInstance().time.before(birthday)) {
                // One Calendar serves both dates, so today's fields must be read before
                // calendar.time is overwritten with the birthday.
                val calendar = Calendar.getInstance()
                val yearNow = calendar.get(Calendar.YEAR)
                val monthNow = calendar.get(Calendar.MONTH)
                val dayNow = calendar.get(Calendar.DAY_OF_MONTH)
                calendar.time = birthday
                val yearBirth = calendar.get(Calendar.YEAR)
                val monthBirth = calendar.get(Calendar.MONTH)
                val dayBirth = calendar.get(Calendar.DAY_OF_MONTH)
                val years = yearNow - yearBirth
                // The condition holds when the birth month is still ahead, or it is the birth
                // month and the day has not yet been reached, so one year is taken off. Example:
                // years 30, birth month 5 day 20 (zero-based months), today month 5 day 12 gives
                // 29; today month 6 on any day gives 30.
                age = if (monthNow <= monthBirth && (monthNow != monthBirth || dayNow < dayBirth)) years - 1 else years
            }
            // Fields are separated by two spaces; name, height and weight go in through string
            // concatenation, so a null value prints as the text null.
            findViewById<ThemeTextView>(R.id.tv_top).setText(
                getString(R.string.user_info_name) + ": " + userInfo.name + "  " + getString(R.string.profile_gender) + ": " +
                        genderText + "  " +
                        getString(R.string.age) + ": " + age + "  " +
                        getString(R.string.temp_height) + ": " + userInfo.height + "  " +
                        getString(R.string.profile_weight) + ": " + userInfo.weight + "  " +
                        getString(R.string.manage_hr) + ": " + ecgBean.healtHeartIndex + " "
            )
        }
    }
}
