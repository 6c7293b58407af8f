/*
 * Shows a detailed HRV report: it themes the screen's views, fills text and a level bar from an
 * ECGBean, and places a point on a custom background chart from the user's age and the HRV index.
 * initView registers the activity with EventBus, so a sticky ECG_DETAIL_DATA event already posted
 * is handed to onGetEvent, which stores the bean in ecgBean. onWindowFocusChanged later reads that
 * shared field for the point's vertical position. onDestroy unregisters the subscriber registered
 * in initView.
 */
package com.dradanor.orunningplus.function.ecg

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.view.HvrCustomBgView
import com.dradanor.orunningplus.view.Progress.LevelProgressBar
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

import app.util.AppCustomConfig
import app.util.AppUtils.Companion.parseColor
import app.util.ResourceHelper
import app.event.MessageEvent
import app.calibration.HrvWebClickListener
import app.device.sync.UserDataStore

import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HrvActivity : BaseActivity() {
    /**
     * Stays null until onGetEvent receives an ECG_DETAIL_DATA message; while null,
     * onWindowFocusChanged uses a vertical value of 0, which its clamp raises to 10.
     */
    var ecgBean: ECGBean? = null
    /**
     * These advice strings are resolved once, when the activity object is constructed.
     */
    private val healthProposal1 = ResourceHelper.getString(R.string.hrv_help_health_proposal_text1)
    private val healthProposal2 = ResourceHelper.getString(R.string.hrv_help_health_proposal_text2)
    private val healthProposal3 = ResourceHelper.getString(R.string.hrv_help_health_proposal_text3)
    private val fatigueProposal = ResourceHelper.getString(R.string.hrv_help_fatigue_proposal_text1)
    private val loadProposal = ResourceHelper.getString(R.string.hrv_help_load_proposal_text1)
    private val qualityProposal = ResourceHelper.getString(R.string.hrv_help_quality_proposal_text1)
    private val heartProposal = ResourceHelper.getString(R.string.hrv_help_heart_proposal_text1)
    /**
     * The three advice sets differ only in their first entry and share the same four proposals;
     * onGetEvent picks one by the heart index.
     */
    private val lowHeartAdvices =
        arrayOf(healthProposal1, fatigueProposal, loadProposal, qualityProposal, heartProposal)
    private val midHeartAdvices =
        arrayOf(healthProposal2, fatigueProposal, loadProposal, qualityProposal, heartProposal)
    private val highHeartAdvices =
        arrayOf(healthProposal3, fatigueProposal, loadProposal, qualityProposal, heartProposal)

    /**
     * Each entry is followed by a blank line, so five entries give ten newline characters in all,
     * two of them after the last entry.
     */
    private fun showAdvices(advices: Array<String>) {
        val stringBuilder = StringBuilder()
        for (s in advices) {
            stringBuilder.append(s)
            stringBuilder.append("\n\n")
        }
        findViewById<ThemeTextView>(R.id.tv_hrv_text).text = stringBuilder.toString()

    }
    override fun getLayoutId(): Int = R.layout.activity_hrv

    override fun initInfo() {}
    override fun initData() {
    }

    /**
     * Registering here lets EventBus hand over the sticky detail event once the views exist, so
     * onGetEvent can fill them.
     */
    override fun initView() {
        val title = getString(R.string.detailed_report)
        initToolbar(title, true)
        registerEventBus(this)
        // Fallback colour for the toolbar title, toolbar background and back icon when the theme's
        // colour string is empty.
        var resId = resources.getColor(R.color.white)
        if (themeColor?.globalTextColor != null) {
            val themeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // The toolbar keeps its default colours only when the theme is named "white" and the
            // custom-theme flag is on; in every other case it is recoloured.
            if (themeColor?.themeName != "white" || !themeColorCustom) {
                findViewById<ToolbarTextView>(R.id.toolbar_title)
                    .setTextColor(
                        themeColor?.navTextColor.let {
                            // Only an empty string selects the fallback; any other value is passed
                            // to Color.parseColor.
                            if (it == "" && TextUtils.isEmpty(
                                    it
                                )
                            ) resId else Color.parseColor(it)
                        }
                    )

                findViewById<RelativeLayout>(R.id.toolbar)
                    .setBackgroundColor(
                        themeColor?.navBackColor.let {
                            if (it == "" && TextUtils.isEmpty(
                                    it
                                )
                            ) resId else Color.parseColor(it)
                        }
                    )
            }
            // These views are coloured whenever globalTextColor is set, whatever the theme name or
            // custom flag.
            findViewById<LinearLayout>(R.id.ll_hrv_bgk).setBackgroundColor(parseColor(themeColor?.navBackColor))
            findViewById<ThemeTextView>(R.id.tv_hrv_index).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_hrv_health_index).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_hrv_help_fatigue_title).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_hrv_help_load_title).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_hrv_help_quality_title).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_hrv_help_heart_title).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )

            findViewById<ThemeTextView>(R.id.tv_hrv_health_advices).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_hrv_text).setTextColor(parseColor(themeColor?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_hrv_1).setTextColor(parseColor(themeColor?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_hrv_2).setTextColor(parseColor(themeColor?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_hrv_3).setTextColor(parseColor(themeColor?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_hrv_4).setTextColor(parseColor(themeColor?.globalTextColor))

            findViewById<LevelProgressBar>(R.id.lpb_hrv).setTextColor(parseColor(themeColor?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_bpm2).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_millisecond_unit2).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_qt_time_interval2).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_unit2).setTextColor(
                parseColor(themeColor?.globalTextColor)
            )
        }
        // The back icon is tinted only when an image colour is set and the theme is not named
        // "white"; unlike the toolbar, the custom-theme flag plays no part.
        if (themeColor?.navImageColor != null) {

            if (themeColor?.themeName != "white") {
                findViewById<ImageView>(R.id.iv_back)
                    .setColorFilter(
                        themeColor?.navImageColor.let {
                            if (it == "" && TextUtils.isEmpty(
                                    it
                                )
                            ) resId else Color.parseColor(it)
                        }
                    )

            }
        }
        findViewById<ImageView>(R.id.iv_help).setOnClickListener(HrvWebClickListener(this))

    }

    override fun onClick(v: View) {
    }

    /**
     * Pairs with the registration in initView, so the destroyed activity no longer receives
     * events.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    /**
     * Sticky means the last posted detail event is delivered at registration. POSTING runs the
     * handler on the posting thread, which is the registering thread in that case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(messageEvent: MessageEvent) {

        if (messageEvent.messageType == "ECG_DETAIL_DATA") {
            ecgBean = messageEvent.message as ECGBean
            if (ecgBean != null) {
                val health_hrv_index = ecgBean!!.healthHrvIndex.toFloat()
                // HRV index is scaled against a maximum of 155
                var progress = (health_hrv_index / 155 * 100).toInt()
                // Example: an index of 62 gives 62 / 155 * 100 = 40. The value is truncated toward
                // zero, and an index above 155 gives more than 100.
                findViewById<LevelProgressBar>(R.id.lpb_hrv).currX = progress
                findViewById<ThemeTextView>(R.id.tv_qt).text = ecgBean?.ecgDBP.toString()
                findViewById<ThemeTextView>(R.id.tv_hr).text = ecgBean?.ecgHR.toString()
                findViewById<ThemeTextView>(R.id.tv_hrv_1).text =
                    ecgBean?.healthFatigueIndex.toString()
                findViewById<ThemeTextView>(R.id.tv_hrv_2).text =
                    ecgBean?.healthLoadIndex.toString()
                findViewById<ThemeTextView>(R.id.tv_hrv_3).text =
                    ecgBean?.healthBodyIndex.toString()
                findViewById<ThemeTextView>(R.id.tv_hrv_4).text =
                    ecgBean?.healtHeartIndex.toString()
                findViewById<ThemeTextView>(R.id.tv_hrv_index).text =
                    ecgBean?.healthHrvIndex.toString()
                // A heart index up to 70 selects the low set, above 90 the high set, and 71 to 90
                // the middle set. For example, 80 shows the middle advice.
                when {
                    ecgBean!!.healtHeartIndex <= 70 -> {
                        showAdvices(lowHeartAdvices)
                    }
                    ecgBean!!.healtHeartIndex > 90 -> {
                        showAdvices(highHeartAdvices)
                    }
                    else -> {
                        showAdvices(midHeartAdvices)
                    }
                }
            }
        }
    }

    /**
     * The point is recomputed on every focus change but pushed to the view only when the window
     * gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val userInfo = UserDataStore.getInstance().userInfo
        val birthday = userInfo.birthday
        // age in full years, 0 when no birthday, or one later than now, is stored
        var age: Int
        if (birthday == null || Calendar.getInstance().time.before(birthday)) {
            age = 0
        } else {
            val calendar = Calendar.getInstance()
            val yearNow = calendar.get(Calendar.YEAR)
            val monthNow = calendar.get(Calendar.MONTH)
            val dayNow = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.time = birthday
            val yearBirth = calendar.get(Calendar.YEAR)
            val monthBirth = calendar.get(Calendar.MONTH)
            val dayBirth = calendar.get(Calendar.DAY_OF_MONTH)
            age = yearNow - yearBirth
            // Takes a year off when this year's birthday has not come yet. Example: on 5 March, a
            // March 10 birthday has equal months and 5 < 10, so the count drops by one; an April
            // birthday drops it because the current month is earlier.
            if (monthNow <= monthBirth && (monthNow != monthBirth || dayNow < dayBirth)) {
                age--
            }
        }
        // The horizontal value is age minus 15, clamped to 5 through 48. Example: age 40 gives 25,
        // while age 18 gives 3, which stays at the default 5.
        val customAge = age - 15
        var mX = 5
        var mY = 0
        if (ecgBean != null) {
            val hrv = ecgBean!!.healthHrvIndex
            // The vertical value is the HRV index minus 20, clamped below to 10 and above to 95.
            // Example: 62 gives 42.
            mY = hrv - 20
        }
        val xMgr = 50
        val yMgr = 100
        if (customAge > xMgr - 2) {
            mX = xMgr - 2
        } else if (customAge >= 5) {
            mX = customAge
        }
        if (mY > yMgr - 5) {
            mY = yMgr - 5
        } else if (mY < 10) {
            mY = 10
        }
        // Both values become percentages of their axis range, 50 and 100. Example: x 25 gives 25 /
        // 50 * 100 = 50, and y 42 gives 42.
        val newX = mX.toFloat() / xMgr * 100
        val newY = mY.toFloat() / yMgr * 100
        if (hasFocus) {
            findViewById<HvrCustomBgView>(R.id.customView).setPointCoordinates(newX, newY)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
