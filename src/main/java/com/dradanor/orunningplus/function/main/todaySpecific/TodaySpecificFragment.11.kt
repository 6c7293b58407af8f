package com.dradanor.orunningplus.function.main.todaySpecific

import android.annotation.SuppressLint
import android.view.View
import app.data.realmdate.TodayData
import app.data.realmdate.TodayView
import app.device.sync.GpsIndexQuery
import app.util.AppLogger
import app.util.ColorUtils
import app.util.DateUtils2
import app.util.PaceFormatter
import app.util.PreferenceStore
import app.util.IxdaVioConfig
import app.util.date.DateUtil
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.GpsBean
import com.dradanor.orunningplus.bean.SportBean
import com.vicpin.krealmextensions.query
import kotlinx.android.synthetic.main.fragment_today_specific.*
import java.util.Locale

/**
 * This fragment fills the today sport summary card from a single SportBean. It reacts only to
 * showSport, and the other TodayView callbacks do nothing.
 */
class TodaySpecificFragment : BaseFragment(), TodayView {

    private var sportBean: SportBean? = null

    private var boSwitchEnabled = false
    private var cycleEnabled = false
    private var bloodGlucoseSwitchEnabled = false
    private val isImperial: Boolean = false
    private val expanded: Boolean = false
    private val tempEntries: MutableList<Entry> = mutableListOf<Entry>()

    @SuppressLint("SetTextI18n")
    override fun showSport(sportBean: SportBean?) {
        // With no record, the card still shows, filled with placeholders. The unit here comes from
        // the CURR_UNIT preference, where 0 means km, while a real record uses
        // PaceFormatter.isMetric() instead.
        if (null == sportBean) {
            val unit = if (PreferenceStore.getInt(
                    "CURR_UNIT",
                    0
                ) == 0
            ) {
                "/${OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)}"
            } else {
                "/${OSportApplication.getContext().resources.getString(R.string.imdistanceunit)}"
            }
            cv_specific_sport?.visibility = View.VISIBLE
            tv_sport_icon?.setImageResource(R.mipmap.sport)
            iv_title_icon
                ?.setImageResource(R.mipmap.sport_sport)
            tv_title_type
                ?.setText(OSportApplication.getContext().resources.getString(R.string.title_er))
            tv_title_sport_time
                ?.setText("---------- --:--")
            tv_sport_distance
                ?.setText("--.--")
            tv_sport_distance_unit
                ?.setText(unit)
            // These placeholders use a full-width colon, as the text is written.
            tv_sport_time?.setText("00：00")
            tv_sport_hr?.setText("0")
            tv_sport_kcal?.setText("0")
            tv_sport_pace?.text = "0：00"
            // This clears any earlier record, so nothing stale stays stored after an empty update.
            this.sportBean = null
            return
        }
        val unitInfo = "0.00"
        ColorUtils.formatDecimal(
            unitInfo,
            sportBean.distance
        )

        cv_specific_sport?.visibility = View.VISIBLE

        if (sportBean.model == 6 || sportBean.model == 7 || sportBean.model == 8 || sportBean.model == 9 ||
            sportBean.model == 10 || sportBean.model == 11 || sportBean.model == 12 || sportBean.model == 13
            || sportBean.model == 14 || sportBean.model == 15 || sportBean.model == 22 || sportBean.model == 16 || sportBean.model == 17
            || sportBean.model == 18 || sportBean.model == 19 || sportBean.model == 20 || sportBean.model == 21
            || sportBean.model == 27 || sportBean.model == 28 || sportBean.model == 29 || sportBean.model == 30
            || sportBean.model == 31 || sportBean.model == 23) {
            ColorUtils.formatDecimal(
                unitInfo,
                sportBean.calories
            )
        }


        DateUtils2.setBaseTime(sportBean.sportTime.toInt())
        // The record is stored only after the null check has passed.
        this.sportBean = sportBean

        val unit = if (PaceFormatter.isMetric()) {
            "/${OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)}"
        } else {
            "/${OSportApplication.getContext().resources.getString(R.string.imdistanceunit)}"
        }
        //顶部标题
        tv_title_sport_time
            ?.setText(DateUtil.getMyDateFormat(sportBean.date, "yyyy-MM-dd HH:mm"))
        //距离
        if (sportBean.distance > 0) {
            tv_sport_distance
                ?.setText(PaceFormatter.formatDistance(sportBean.distance))
            tv_sport_distance_unit
                ?.setText(unit)


            ll_kcal?.visibility = View.VISIBLE
            tv_pace_unit?.visibility = View.VISIBLE
        } else {
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))

            tv_sport_distance_unit
                ?.setText("kcal")
            ll_kcal?.visibility = View.GONE
            tv_pace_unit?.visibility = View.GONE
        }
        //热量
        tv_sport_kcal
            ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
        // expanded is a val fixed at false, so this always runs. It hides the kcal row even when
        // the distance branch above has just made it visible. Only the model 6 branch with GPS
        // data shows the row again.
        if (!expanded) {
            ll_kcal?.visibility = View.GONE
        }
        //sport_time
        tv_sport_time
            ?.setText(
                DateUtils2.formatSportTime(
                    sportBean.sportTime
                )
            )
        //心率
        if (!cycleEnabled || sportBean.avgHeart <= 0) {
            ll_heartrate?.visibility = View.GONE
        } else {
            tv_sport_hr
                ?.setText(sportBean.avgHeart.toString())
        }
        // Pace is shown only when both distance and time are positive, so it is never formatted
        // from a zero value. Otherwise a fixed placeholder appears.
        if (sportBean.distance > 0 && sportBean.sportTime > 0) {

            val pace = PaceFormatter.formatPace(sportBean.distance, sportBean.sportTime)
            tv_sport_pace?.text = pace
        } else {
            // This placeholder uses the 00'00" form, which differs from the "0：00" used for an
            // empty record.
            tv_sport_pace?.text = "00'00\""
        }

        // These are vals, so every branch below, including the final else, must assign all three
        // before they are used.
        val shareIcon: Int
        val bg: Int
        val sportName: String
        val sportId = sportBean.model
        // Each known model picks its images and name here. Every model except 1 to 6 also moves
        // calories into the distance slot and hides pace, whatever the distance.
        if (sportId == 1) {
            bg = R.mipmap.sport_history_walking_big
            shareIcon = R.mipmap.sport_walking
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_walk)
        } else if (sportId == 2) {
            bg = R.mipmap.sport_history_running_big
            shareIcon = R.mipmap.sport_running
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_run)
        } else if (sportId == 3) {
            bg = R.mipmap.sport_history_run_indoor_big
            shareIcon = R.mipmap.sport_runindoor
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_runindoor)
        } else if (sportId == 4) {
            bg = R.mipmap.sport_history_hiking_big
            shareIcon = R.mipmap.sport_hiking
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_hiking)
        } else if (sportId == 5) {
            bg = R.mipmap.sport_history_running_big
            shareIcon = R.mipmap.sport_running
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_cross_run)
        } else if (sportId == 6) {


            // An empty result means no GPS points were stored for this sport id. Cycling is then
            // shown like a non-distance sport, with calories in the distance slot. The Realm query
            // runs every time a card is shown.
            val firstIndex =
                GpsBean().query(GpsIndexQuery(sportBean.id)).isEmpty()
            //如果这次运动没有gps的情况
            if (firstIndex) {
                tv_pace_unit?.visibility = View.GONE
                ll_kcal?.visibility = View.GONE
                tv_sport_distance?.
                setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
                tv_sport_distance_unit?.setText(
                    OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
                )
            }else{
                tv_pace_unit?.visibility = View.VISIBLE
                // expanded is always false, so this always shows the kcal row again and undoes the
                // hide above. It applies only to cycling records that have GPS data.
                if (!expanded) {
                    ll_kcal?.visibility = View.VISIBLE
                }

            }

            bg = R.mipmap.sport_history_cycling_big
            shareIcon = R.mipmap.sport_cycling
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_cycing)
        } else if (sportId == 7) {
            // Swimming always shows calories in the distance slot and hides pace, overriding any
            // distance set above.
            bg = R.mipmap.sport_history_swimming_big
            shareIcon = R.mipmap.sport_swimming
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_swim)

            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
            tv_pace_unit?.visibility = View.GONE

        } else if (sportId == 8) {
            bg = R.mipmap.sport_history_badminton
            shareIcon = R.mipmap.sport_badminton_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_badminton)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 9){
            bg = R.mipmap.sport_history_baseball
            shareIcon = R.mipmap.sport_baseball_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_baseball)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 10){
            bg = R.mipmap.sport_history_basketball
            shareIcon = R.mipmap.sport_basketball_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_basketball)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 11) {
            bg = R.mipmap.sport_history_football
            shareIcon = R.mipmap.sport_football_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_football)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 12) {
            bg = R.mipmap.sport_history_skipping
            shareIcon = R.mipmap.sport_skipping_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_skipping)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 13) {
            bg = R.mipmap.sport_history_tabletennis
            shareIcon = R.mipmap.sport_tabletennis_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_tabletennis)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 14) {
            bg = R.mipmap.sport_history_volleyball
            shareIcon = R.mipmap.sport_volleyball_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_volleyball)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 15) {
            bg = R.mipmap.sport_history_yoga
            shareIcon = R.mipmap.sport_yoga_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_yoga)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        }
        else if (sportId == 16) {
            bg = R.mipmap.sport_history_tennis
            shareIcon = R.mipmap.sport_type_tennis
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_tennis)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 17) {
            bg = R.mipmap.sport_history_rower
            shareIcon = R.mipmap.sport_rower_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_rower)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 18) {
            bg = R.mipmap.sport_history_elliptical
            shareIcon = R.mipmap.sport_elliptical_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_elliptical)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 19) {
            bg = R.mipmap.sport_history_stair_climber
            shareIcon = R.mipmap.sport_stair_climber_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_stairClimber)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 20) {
            bg = R.mipmap.sport_history_workout
            shareIcon = R.mipmap.sport_workout_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_workout)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 21) {
            bg = R.mipmap.sport_history_golf
            shareIcon = R.mipmap.sport_golf_small
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_golf)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 22) {
            bg = R.mipmap.sport_history_gym
            shareIcon = R.mipmap.sport_type_gym
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_gym)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 27) {
            bg = R.mipmap.sport_history_spinning
            shareIcon = R.mipmap.sport_type_spinning
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_spinning)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 28) {
            bg = R.mipmap.sport_history_pilates
            shareIcon = R.mipmap.sport_type_pilates
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_pilates)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 29) {
            bg = R.mipmap.sport_history_aerobic_exercises
            shareIcon = R.mipmap.sport_type_aerobic_exercise
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_aerobic_exercises)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 30) {
            bg = R.mipmap.sport_history_boxing
            shareIcon = R.mipmap.sport_type_boxing
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_aerobic_exercises)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 31) {
            bg = R.mipmap.sport_history_skating
            shareIcon = R.mipmap.sport_type_skating
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_skating)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else if (sportId == 23) {
            bg = R.mipmap.sport_history_cricket
            shareIcon = R.mipmap.sport_type_cricket
            sportName = OSportApplication.getContext().resources.getString(R.string.sport_type_cricket)
            tv_pace_unit?.visibility = View.GONE
            tv_sport_distance
                ?.setText(ColorUtils.formatDecimal("0.00", sportBean.calories))
            tv_sport_distance_unit?.setText(
                OSportApplication.getContext().resources.getString(R.string.caloriesunit).uppercase(
                    Locale.ROOT)
            )
            ll_kcal?.visibility = View.GONE
        } else {
            // An unknown model gets resource 0 and an empty name. The views then show no local
            // image, and the title stays empty unless the push config below supplies one.
            AppLogger.log("未知运动  ${sportBean.model}")
            bg = 0
            shareIcon = 0
            sportName = ""
        }

        tv_sport_icon?.setImageResource(bg)
        iv_title_icon?.setImageResource(shareIcon)
        // This is set here first, and the remote name lookup below may replace it.
        tv_title_type?.text = sportName
        // 运动类型名称：表中有就用，不存在就取原来的
        val modelId: Int = ColorUtils.mapIconCode(sportBean.model)

        val codeName0 = IxdaVioConfig.imageData
        if (null != codeName0) {
            // A missing key gives null. Glide treats a null model as a failed load and shows the
            // error drawable, which here is the local bg, so the bundled icon remains.
            val codeName = codeName0.abstractImages[modelId.toString()]

            // The application context means this load is not tied to the fragment's lifecycle. It
            // is not cancelled when the fragment stops.
            Glide.with(OSportApplication.getContext()).load(codeName).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(bg).error(bg).into(tv_sport_icon)

            val iconName = codeName0.fruity[modelId.toString()]

            Glide.with(OSportApplication.getContext()).load(iconName).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(shareIcon).error(shareIcon).into(iv_title_icon)
        }
        val convertCodeMap = IxdaVioConfig.osdMap
        // A remote name for this mapped model code takes priority. Otherwise the local sportName
        // set above is written again.
        if (convertCodeMap != null && convertCodeMap.containsKey(modelId.toString())) {
            AppLogger.log("运动类型名：" + (convertCodeMap.get(modelId.toString())))
            tv_title_type?.text =
                convertCodeMap.get(modelId.toString())
        } else {
            tv_title_type?.text = sportName

        }
    }

    // 按位设置开关状态
    fun setEnableState(enable: Boolean, bit: Int, value: Int): Int {
        // Infix calls share one precedence and group left to right, so this is (1 shl bit) or
        // value, or (1 shl bit).inv() and value. Example: enable=true, bit=2, value=1 gives 5;
        // enable=false, bit=0, value=5 gives 4. Int shifts use only the low five bits of the
        // distance, so bit 32 acts like bit 0, and bit 31 sets the sign.
        return if (enable) 1 shl bit or value else (1 shl bit).inv() and value
    }

    // 按位读取开关状态
    fun getEnableState(bit: Int, value: Int): Boolean {
        // Reads one flag written by setEnableState. Example: value=5 gives true for bit 2 and
        // false for bit 1. The "and 1" drops the sign bits that shr copies in, so bit 31 reads
        // correctly too.
        return (value shr bit and 1) == 1
    }

    /**
     * This layout holds the synthetic views referenced above. Every view access uses ?., so calls
     * made before the view exists are skipped.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_today_specific
    }

    /**
     * No data is loaded here. The card is filled only through showSport.
     */
    override fun lazyLoadData() {
    }

    /**
     * The item list is not used by this fragment.
     */
    override fun showTodayItems(itemsList: MutableList<TodayData>) {
    }
}
