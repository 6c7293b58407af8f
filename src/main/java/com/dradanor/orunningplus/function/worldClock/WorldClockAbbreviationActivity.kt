/*
 * Shows an editor for the abbreviation of one world-clock time zone, and builds lists of every
 * time zone ID the device reports. A sticky MessageEvent, delivered while initView registers with
 * the event bus, supplies selectedBean. Its abbreviation is then put into the text field, after
 * the theme colors are applied and loadTimeZones has run. loadTimeZones fills allZoneList,
 * customNameList and shortNameList in step, with one bean per zone at the same index. It then
 * overwrites entries in the last two lists with abbreviations read from the timezone.json asset.
 * Back, save and restore clicks go to listener objects that receive this activity, and onDestroy
 * releases the registration made in initView.
 */
package com.dradanor.orunningplus.function.worldClock

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.google.gson.Gson
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.TimeZoneJsonBean
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.core.ViewIds
import app.event.MessageEvent
import app.worldclock.WorldClockAbbreviationBackListener
import app.worldclock.WorldClockAbbreviationRefreshListener
import app.worldclock.WorldClockAbbreviationSaveListener
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue

/** 世界时钟 */
class WorldClockAbbreviationActivity : BaseActivity() {
    @JvmField var selectedBean: WorldClockBean? = null
    /**
     * Filled by loadTimeZones with one bean per zone, at the position it was created with. Entries
     * for zones matched in the when block are replaced by beans carrying the JSON abbreviation.
     */
    var shortNameList: MutableList<WorldClockBean> = ArrayList()//所有显示数据1
    /**
     * Built the same way as shortNameList and given the same replacements, so after loadTimeZones
     * both lists hold equal content at equal indexes.
     */
    @JvmField var customNameList: MutableList<WorldClockBean> = ArrayList()//自定义数据2
    /**
     * Keeps the abbreviation generated from the zone ID for every zone. The JSON step iterates
     * this list but never changes it, so it still holds the generated values afterwards.
     */
    var allZoneList: MutableList<WorldClockBean> = ArrayList()//所有数据3
    /**
     * Assigned twice in initView: first the received bean's abbreviation, then the trimmed content
     * of the text field.
     */
    @JvmField var selectedAbbreviation: String? = null
    /**
     * Copied from selectedBean.name whenever a matching event arrives. In beans built by
     * loadTimeZones, that slot holds the full zone ID string, such as Asia/Shanghai.
     */
    @JvmField var selectedName: String? = null
    
    override fun initData() {
        
    }

    override fun getLayoutId() = R.layout.activity_world_clock_abbreviation

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    override fun initInfo() {

    }

    override fun initView() {
        // Registration must come first. The subscriber is sticky, so an already posted
        // world_clock_custom_abbreviation event is delivered during register on this main thread,
        // and selectedBean is set before the check further down reads it.
        registerEventBus(this)
        //设置标题栏
        initToolbar(getString(R.string.settings_world_clock), true)
        //主题颜色
        if (getThemeColor()?.globalTextColor != null) {
            // Colors are applied unless a custom theme named white is active. With a non-custom
            // configuration they are applied even when the theme is named white.
            if (!AppCustomConfig.getInstance().isThemeColorCustom() || getThemeColor()?.themeName != "white") {
                findViewById<RelativeLayout>((ViewIds.toolbar)).setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
                findViewById<ToolbarTextView>((ViewIds.toolbar_title)).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
                findViewById<ThemeTextView>((ViewIds.tv_world_clock_modify)).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
                findViewById<EditText>(ViewIds.et_world_clock_abbreviation).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(ViewIds.tv_world_clock_restore_default).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(ViewIds.tv_world_clock_save).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(ViewIds.tv_world_clock_save).setHintTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            }
            // Exactly two background entries give a left-to-right gradient, and any other count
            // uses the first entry as a solid color. An entry equal to the empty string is drawn
            // as white instead of being parsed.
            if (getBackGroundColorLists()?.size == 2){
                findViewById<RelativeLayout>(ViewIds.rl_world_clock_abbreviation_bgk)
                    .setBackground(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(getBackGroundColorLists()?.get(0).let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) },
                            getBackGroundColorLists()?.get(1).let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) })));
            }else{
                findViewById<RelativeLayout>(ViewIds.rl_world_clock_abbreviation_bgk)
                    .setBackgroundColor(getBackGroundColorLists()?.get(0).let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) });
            }
        }
        // The back arrow is tinted only for themes not named white. An empty color string falls
        // back to white instead of being parsed.
        if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
            val navImageColor = getThemeColor()?.navImageColor
            findViewById<ImageView>(ViewIds.iv_back).setColorFilter(
                if (navImageColor != "" || !TextUtils.isEmpty(navImageColor)) Color.parseColor(navImageColor) else Color.WHITE)
        }

        // Builds all three zone lists synchronously, before any click listener is attached, so the
        // lists are complete by the time a listener can run.
        loadTimeZones()
        //当前进来有数据才赋值
        if (selectedBean?.abbreviation != null && selectedBean != null) {
            //当前已有数据回显
            selectedAbbreviation = selectedBean!!.abbreviation
            // Echoes the abbreviation that came with the event. Without such an event the field
            // keeps whatever text the layout gives it.
            findViewById<EditText>(ViewIds.et_world_clock_abbreviation).setText(selectedAbbreviation)
        }
        //返回
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(
                WorldClockAbbreviationBackListener(this))
        //保存
        selectedAbbreviation = findViewById<EditText>(ViewIds.et_world_clock_abbreviation).text.toString()
                .trim()
        // At this point selectedAbbreviation holds the text present at setup: the received
        // abbreviation, or an empty string after trim. Later typing is not copied into it anywhere
        // in this class. The save listener gets the activity itself.
        findViewById<ThemeTextView>(ViewIds.tv_world_clock_save).setOnClickListener(WorldClockAbbreviationSaveListener(this))
        //恢复
        findViewById<ThemeTextView>(ViewIds.tv_world_clock_restore_default).setOnClickListener(
                WorldClockAbbreviationRefreshListener(this))
    }

    //生成全部时区列表,再用 timezone.json 中的缩写替换部分时区的缩写
    private fun loadTimeZones() {
        // The IDs include region forms such as America/New_York and top-level ones such as
        // Iceland, Portugal or GB-Eire; the when block below can match both kinds.
        var timeZones = TimeZone.getAvailableIDs()
        // Logs only how many IDs were returned.
        Log.d("TAG", "onCreate====== " + timeZones.size)
        // With no IDs the three lists stay empty and timezone.json is never read.
        if (timeZones.isNotEmpty()) {
            // Each ID becomes a TimeZone, and mapIndexed supplies its position i, which is the
            // first constructor argument of all three beans. The replacement loop later uses that
            // value as the list index, so the lists must be empty before this runs. The list that
            // mapIndexed returns is not kept; the lambda runs only for its add calls.
            timeZones.map { it -> java.util.TimeZone.getTimeZone(it) }
                    .mapIndexed { i: Int, zone: java.util.TimeZone ->
                        val id = zone.id
                        //偏移量(分钟)
                        val timeInMillis = zone.rawOffset / (60 * 1000)
                        //判断是否为夏令时
                        val inDaylightTime = zone.inDaylightTime(Date())
                        //获取本地时间名称
                        var name = zone.getDisplayName(inDaylightTime, TimeZone.LONG, Locale.getDefault())

                        // rawOffset is in milliseconds and ignores daylight saving. Dividing by
                        // 60000 gives whole minutes, which are split into hours and minutes
                        // without zero padding. For example, 19800000 ms is 330 minutes, giving
                        // "+5:30". Minus 210 minutes gives "-3:30", 60 minutes gives "+1:0", and
                        // an offset of zero takes the plus branch as "+0:0". The display name, by
                        // contrast, follows whether daylight time is in effect right now.
                        val simpleFormat = if (timeInMillis >= 0) {
                            "+${timeInMillis.absoluteValue / 60}:${timeInMillis.absoluteValue % 60}"
                        } else {
                            "-${timeInMillis.absoluteValue / 60}:${timeInMillis.absoluteValue % 60}"
                        }
                        //根据ID生成缩写

                        var result = zone.id.substringAfterLast("/")

                        // Splits the last ID segment at underscores and hyphens for the initials
                        // rule.
                        val regex = Regex("[_-]")

                        // Segments of six characters or fewer are kept whole. Longer ones
                        // containing a separator become initials, and the other long ones are cut
                        // to three letters.
                        if (result.length > 6 && (result.contains("-") || result.contains("_"))) {
                            // Takes the first letter of each part, for example Dar_es_Salaam
                            // becomes D, e, S and then DES. Port-au-Prince gives PAP, and GB-Eire
                            // gives GE.
                            result = result.split(regex).joinToString(separator = "") { it.first().uppercaseChar().toString() }.toUpperCase()
                        } else if (result.length > 6) {
                            // Keeps the first three letters, for example Shanghai gives SHA and
                            // Caracas gives CAR.
                            result = result.substring(0, 3).toUpperCase()
                        }

                        // Each zone then gets three separate but equal beans, one appended to each
                        // list. The abbreviation is uppercased again, so short segments such as
                        // Paris become PARIS and Tokyo becomes TOKYO.
                        AppLogger.w("输出result==" + "$result" + "++" + "${id}" + "++" + "${id.length}")

                        //简短列表
                        shortNameList.add(WorldClockBean(i, false, false, id, simpleFormat, name, result.toUpperCase(), false))
                        //自定义列表
                        customNameList.add(WorldClockBean(i, false, false, id, simpleFormat, name, result.toUpperCase(), false))
                        //总列表
                        allZoneList.add(WorldClockBean(i, false, false, id, simpleFormat, name, result.toUpperCase(), false))

                    }

            // Holds the whole asset text, or null when reading fails.
            var json: String?

            json = try {
                // Opens the asset through the application context instead of this activity.
                val inputStream: InputStream = OSportApplication.getContext().assets.open("timezone.json")
                val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
                val bufferedReader = BufferedReader(inputStreamReader)
                var line: String?
                val stringBuilder = StringBuilder()
                // readLine strips line terminators, so the lines are joined with no breaks between
                // them. JSON that breaks lines only between tokens parses the same.
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                // Closing bufferedReader also closes the reader and stream it wraps, so the
                // following close has no further effect.
                bufferedReader.close()
                inputStreamReader.close()
                stringBuilder.toString()
            } catch (e: IOException) {
                // An IOException is printed to the log and the whole read evaluates to null.
                e.printStackTrace()
                null
            }

            // Gson fills TimeZoneJsonBean fields from the JSON keys, and each branch below reads
            // one of those fields.
            val gson = Gson()
            //将JSON的String 转成一个JavaBean对象
            val timeZoneBean = gson.fromJson(json, TimeZoneJsonBean::class.java)

            //处理tegucigalpa等组装成自定义和缩写字母的列表
            for (item in allZoneList) {
                // Matches on the text after the last slash. For IDs without a slash, such as
                // Iceland or Portugal, substringAfterLast returns the whole ID. Every ID sharing a
                // segment gets the same replacement, and unmatched zones keep their generated
                // abbreviation.
                when (item.name!!.substringAfterLast("/")) {
                    "Caracas" -> {
                        // set replaces the bean at position item.id in both lists, which lines up
                        // because each bean was built with its own index first. The new bean
                        // copies the zone ID, offset text and display name and swaps in the JSON
                        // abbreviation; the flags are reset to false.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.caracas, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.caracas, false))
                    }
                    "Tegucigalpa" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.tegucigalpa, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.tegucigalpa, false))
                    }
                    "Halifax" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.halifax, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.halifax, false))
                    }
                    "Chatham" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.chatham, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.chatham, false))
                    }
                    "Mayotte" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.mayotte, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.mayotte, false))
                    }
                    "McMurdo" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.mcMurdo, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.mcMurdo, false))
                    }
                    "Dar_es_Salaam" -> {
                        // Without this branch the initials rule would give DES.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.dar_es_Salaam, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.dar_es_Salaam, false))
                    }
                    "Luxembourg" -> {
                        // Luxembourg is longer than six letters with no separator, so it would
                        // otherwise be cut to LUX.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt,
                                item.localizedName,
                                timeZoneBean.luxembourg, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.luxembourg, false))
                    }


                    //补充时区英文缩写
                    "Barbados" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.barbados, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.barbados, false))
                    }
                    "Martinique" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.martinique, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.martinique, false))
                    }

                    "Rangoon" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.rangoon, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.rangoon, false))
                    }

                    "Michigan" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.michigan, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.michigan, false))
                    }

                    "Saskatchewan" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.saskatchewan, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.saskatchewan, false))
                    }
                    "Reunion" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.reunion, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.reunion, false))
                    }
                    "Curacao" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.curacao, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.curacao, false))
                    }
                    "Bougainville" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.bougainville, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.bougainville, false))
                    }
                    "Queensland" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.queensland, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.queensland, false))
                    }
                    "El_Salvador" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.el_Salvador, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.el_Salvador, false))
                    }
                    "Newfoundland" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.newfoundland, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.newfoundland, false))
                    }
                    "Miquelon" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.miquelon, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.miquelon, false))
                    }
                    "Podgorica" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.podgorica, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.podgorica, false))
                    }
                    "Winnipeg" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.winnipeg, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.winnipeg, false))
                    }
                    "Gibraltar" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.gibraltar, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.gibraltar, false))
                    }
                    "Iceland" -> {
                        // Iceland is a top-level ID, so it matches here with its full text. Its
                        // generated value would be ICE.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.iceland, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.iceland, false))
                    }
                    "Anguilla" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.anguilla, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.anguilla, false))
                    }
                    "Helsinki" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.helsinki, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.helsinki, false))
                    }
                    "Hongkong" -> {
                        // Hongkong is also a top-level ID, and its generated value would be HON.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.hongkong, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.hongkong, false))
                    }
                    "Mauritius" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.mauritius, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.mauritius, false))
                    }
                    "DumontDUrville" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.dumontDUrville, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.dumontDUrville, false))
                    }
                    "Montreal" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.montreal, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.montreal, false))
                    }
                    "Pitcairn" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.pitcairn, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.pitcairn, false))
                    }
                    "Lubumbashi" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.lubumbashi, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.lubumbashi, false))
                    }
                    "Maldives" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.maldives, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false,
                                item.name, item.gmt, item.localizedName, timeZoneBean.maldives, false))
                    }
                    "Bratislava" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bratislava, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bratislava, false))
                    }
                    "GB-Eire" -> {
                        // GB-Eire contains a hyphen and is seven characters long, so it would
                        // otherwise become GE.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.gB_Eire, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.gB_Eire, false))
                    }
                    "Isle_of_Man" -> {
                        // The initials rule would give IOM for this segment.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.isle_of_Man, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.isle_of_Man, false))
                    }
                    "BajaNorte" -> {
                        // Both BajaNorte and BajaSur would otherwise be cut to BAJ, and this
                        // branch and the BajaSur one give each its own JSON value.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bajaNorte, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bajaNorte, false))
                    }
                    "Montserrat" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.montserrat, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.montserrat, false))
                    }
                    "St_Barthelemy" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Barthelemy, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Barthelemy, false))
                    }
                    "Portugal" -> {
                        // Portugal is a top-level ID whose generated value would be POR.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.portugal, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.portugal, false))
                    }
                    "Andorra" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.andorra, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.andorra, false))
                    }
                    "Antigua" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.antigua, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.antigua, false))
                    }

                    "Arizona" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.arizona, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.arizona, false))
                    }
                    "Reykjavik" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.reykjavik, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.reykjavik, false))
                    }
                    "Djibouti" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.djibouti, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.djibouti, false))
                    }

                    "Guadeloupe" -> {
                        // Guadeloupe and Guatemala would both be cut to GUA without their
                        // branches.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.guadeloupe, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.guadeloupe, false))
                    }
                    "Knox_IN" -> {
                        // Knox_IN is seven characters with an underscore, so it would otherwise
                        // become KI.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.knox_IN, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.knox_IN, false))
                    }
                    "Dominica" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.dominica, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.dominica, false))
                    }
                    "St_Kitts" -> {
                        // The St_ segments would otherwise become two-letter initials, such as SK
                        // here, SL for St_Lucia, SV for St_Vincent and SB for St_Barthelemy.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Kitts, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Kitts, false))
                    }
                    "St_Lucia" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Lucia, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Lucia, false))
                    }
                    "Bahrain" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bahrain, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bahrain, false))
                    }

                    "BajaSur" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bajaSur, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bajaSur, false))
                    }
                    "Bangkok" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bangkok, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bangkok, false))
                    }
                    "New_York" -> {
                        // New_York is only eight characters, but its underscore makes the initials
                        // rule give NY.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.new_York, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.new_York, false))
                    }
                    "Bermuda" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bermuda, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.bermuda, false))
                    }
                    "Belgrade" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.belgrade, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.belgrade, false))
                    }
                    "St_Vincent" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Vincent, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.st_Vincent, false))
                    }
                    "Godthab" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.godthab, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.godthab, false))
                    }
                    "Guatemala" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.guatemala, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.guatemala, false))
                    }
                    "Vatican" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.vatican, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.vatican, false))
                    }
                    "Grenada" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.grenada, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.grenada, false))
                    }
                    "EasterIsland" -> {
                        // EasterIsland has no separator, so it would otherwise be cut to EAS.
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.easterIsland, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.easterIsland, false))
                    }
                    "Galapagos" -> {
                        customNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.galapagos, false))
                        shortNameList.set(item.id, WorldClockBean(item.id, false, false, item.name, item.gmt, item.localizedName, timeZoneBean.galapagos, false))
                    }

                }

            }
        }


    }

    /**
     * Clicks on this screen go to the listener objects attached in initView, so this override does
     * nothing.
     */
    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in initView so a destroyed activity no longer receives
        // events.
        unregisterEventBus(this)
    }

    /**
     * With sticky set, an event posted before this activity existed still reaches it when it
     * registers. MAIN delivers it on the UI thread, where initView reads the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: MessageEvent) {
        // Events of any other type are ignored. For this type, the message is cast directly to
        // WorldClockBean.
        if (event.messageType == "world_clock_custom_abbreviation") {
            selectedBean = event.message as WorldClockBean
            selectedName = selectedBean?.name
            // Logs the received bean for tracing the hand-over from the screen that posted it.
            AppLogger.w("输出worldClockBean=" + "${selectedBean}" + "++")
        }

    }

}
