/*
 * Shows a searchable list of every time zone id the runtime reports, each row carrying a signed
 * hours:minutes offset, a long localized name and a short uppercase label. initView applies theme
 * colours, reads stored clocks from Realm into savedClocks and only then calls
 * loadTimeZones(false, ...). That call builds allClocks, filteredClocks and zoneClocks, then
 * replaces labels for listed city names, first from the timezone.json asset and then from stored
 * clocks. Each later text change calls loadTimeZones(true, query), which refills filteredClocks
 * from allClocks in place and wraps it in a new adapter. Back, save and row clicks go to listener
 * objects constructed with this activity.
 */
package com.dradanor.orunningplus.function.worldClock

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.benda.fitpro.R
import com.google.gson.Gson
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.TimeZoneJsonBean
import com.vicpin.krealmextensions.query
import app.util.AppLogger
import app.util.AppUtils
import com.dradanor.orunningplus.view.them.paintSearchField
import app.util.AppCustomConfig
import app.worldclock.WorldClockAddItemClickListener
import app.worldclock.WorldClockAddBackListener
import app.worldclock.WorldClockAddSaveListener
import kotlinx.android.synthetic.main.activity_world_clock_add.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Keeps four lists of WorldClockBean. allClocks is the full set, filled and relabelled during the
 * first load and only read by searches. filteredClocks is what the adapter shows. zoneClocks is a
 * copy that feeds the label-override loop. savedClocks holds what Realm returned. On first load
 * each zone gets a separate bean instance in each of the first three lists, so replacing or
 * changing an entry in one list leaves the others as they were.
 */
class WorldClockAddActivity : BaseActivity() {

    /**
     * Null until loadTimeZones first reaches its end, and replaced by a new instance on every
     * later call, hence the ?. on each use. The internal modifier lets other classes in the same
     * module reach it.
     */
    internal var adapter: WorldClockAddAdapter? = null
    /**
     * Searches read this list and never change it, so deleting the query brings every zone back.
     * It holds the final labels, after the JSON and saved-clock overrides, because those overrides
     * write into it as well as into filteredClocks.
     */
    private val allClocks = ArrayList<WorldClockBean>()
    @JvmField val filteredClocks = ArrayList<WorldClockBean>()
    /**
     * Filled only on first load and only read by the JSON override loop. It keeps the computed
     * labels, since that loop writes its replacements into filteredClocks and allClocks but never
     * into this list.
     */
    private val zoneClocks = ArrayList<WorldClockBean>()
    /**
     * Holds every WorldClockBean record read from Realm in initView. It has to be filled before
     * the first loadTimeZones call, because the first-load pass copies a stored clock's id,
     * offset, names and label over any zone with the same name. Filled later, it would not be read
     * by that pass.
     */
    private val savedClocks = ArrayList<WorldClockBean>()

    @JvmField var selectedClock: WorldClockBean? = null
    @JvmField var selectedPosition: Int = 0

    /**
     * The synthetic view properties used in this class, such as toolbar, sv_city_world_clock,
     * rl_world_clock_add and ll_world_clock_add_bgk, are looked up in this layout through the
     * kotlinx.android.synthetic import. A view id renamed in the layout therefore no longer
     * compiles here.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_world_clock_add
    }

    /**
     * Left empty: the data this screen shows is read in initView, through the Realm query and
     * loadTimeZones.
     */
    override fun initData() {

    }

    override fun initInfo() {

    }

    /**
     * The back icon and the save text get their own listener objects in initView, so their clicks
     * never arrive here.
     */
    override fun onClick(v: View) {

    }

    /**
     * Sets the screen up in a fixed order: theme colours, the back and save listeners, the Realm
     * read into savedClocks, the first loadTimeZones pass, and last the search listener. The "ALL"
     * passed on the first pass is never read, because only the search branch looks at the query.
     * The query listener is attached after the first pass returns, so no filtering can run on a
     * half-built allClocks. Moving the Realm read below the first pass would leave stored labels
     * out of the list.
     */
    override fun initView() {
        //主题设置
        if (null != getThemeColor()?.globalTextColor) {
            // The toolbar, title and save text are left alone only when the custom-theme flag is
            // on and the theme is named "white". In every other case they are painted, including a
            // "white" theme while the custom flag is off and a custom theme with another name.
            if (!((AppCustomConfig.getInstance().isThemeColorCustom && getThemeColor()?.themeName == "white"))) {
                // Only a string equal to "" selects the white resource colour. Any non-empty
                // string goes to Color.parseColor, which accepts forms such as "#RRGGBB" and
                // "#AARRGGBB" and throws IllegalArgumentException for text it cannot read. Every
                // theme colour below follows this same rule.
                toolbar.setBackgroundColor(if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor)) {
                    // ContextCompat.getColor resolves the resource colour against this activity
                    // the same way on old and new API levels.
                    ContextCompat.getColor(this, R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navBackColor)
                })
                // The title and the save text both read navTextColor, so they always end up the
                // same colour.
                toolbar_title.setTextColor(if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) {
                    ContextCompat.getColor(this, R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navTextColor)
                })
                tv_clock_save.setTextColor(if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) {
                    ContextCompat.getColor(this, R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navTextColor)
                })
            }
            // The no-result message follows globalTextColor even under the custom "white" theme,
            // since it sits outside the check above that guards the toolbar colours.
            tv_clock_world_clock_search_no_result.setTextColor(if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor(getThemeColor()?.globalTextColor)
            })
            // The search field's text, hint, icons and underline take the same colour.
            sv_city_world_clock.paintSearchField(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            // Exactly two entries give a left-to-right gradient from the first colour to the
            // second. A list of any other size paints only its first entry as one solid colour.
            // colorLists is read only for this size test; the colours themselves come from fresh
            // getBackGroundColorLists() calls, each entry under the empty-string rule above.
            var colorLists = getBackGroundColorLists()
            if (null != colorLists && colorLists.size == 2) {
                val colors = intArrayOf(
                    if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(0)
                        )
                    ) {
                        ContextCompat.getColor(this, R.color.white)
                    } else {
                        Color.parseColor(getBackGroundColorLists()?.get(0))
                    },
                    if (getBackGroundColorLists()?.get(1) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(1)
                        )
                    ) {
                        ContextCompat.getColor(this, R.color.white)
                    } else {
                        Color.parseColor(getBackGroundColorLists()?.get(1))
                    }
                )
                // GradientDrawable spreads the two colours evenly across the view, index 0 at the
                // left edge and index 1 at the right. The drawable replaces whatever background
                // the layout gave ll_world_clock_add_bgk.
                val bgDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_world_clock_add_bgk.background = bgDrawable
            } else {
                ll_world_clock_add_bgk.setBackgroundColor(if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                        getBackGroundColorLists()?.get(0)
                    )
                ) {
                    ContextCompat.getColor(this, R.color.white)
                } else {
                    Color.parseColor(getBackGroundColorLists()?.get(0))
                })
            }
        }
        // The back arrow's tint is decided apart from the block above: it needs only a non-null
        // navImageColor and a theme not named "white", and it ignores both globalTextColor and the
        // custom-theme flag. setColorFilter with a single colour uses SRC_ATOP, so the icon's
        // opaque pixels take that colour and its transparent area stays transparent.
        if (null != getThemeColor()?.navImageColor && getThemeColor()?.themeName != "white") {
            iv_back.setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                    getThemeColor()?.navImageColor
                )
            ) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor(getThemeColor()?.navImageColor)
            })
        }

        // The back icon's click goes to a listener object constructed with this activity; what it
        // does is decided in that class. The hardware back key is handled separately, in onKeyUp.
        iv_back.setOnClickListener(WorldClockAddBackListener(this))

        // query with an empty block applies no condition, so Realm returns every stored
        // WorldClockBean. The results are copied into savedClocks before loadTimeZones runs, and
        // the first-load pass is the only place savedClocks is read.
        var worldClockBeanList =
            WorldClockBean().query { }
        savedClocks.addAll(worldClockBeanList)
        // Logs only whether Realm returned anything, followed by the list's toString; nothing
        // reads this output.
        AppLogger.e("输出worldClockBeanList=${savedClocks.isNotEmpty()}+$savedClocks")

        // Like the back icon, the save text hands this activity to its listener object, and
        // filteredClocks, selectedClock and selectedPosition are public fields on it.
        tv_clock_save.setOnClickListener(WorldClockAddSaveListener(this))
        // Times the first load only; the elapsed milliseconds go to the log and nowhere else. That
        // load builds every zone row and reads and parses the asset synchronously, inside
        // initView.
        var longTimeStart = System.currentTimeMillis()
        loadTimeZones(false, "ALL")//获取数据
        // The logged time covers building every row, reading the asset, parsing the JSON and both
        // override passes.
        AppLogger.e("输出executionTime==${System.currentTimeMillis() - longTimeStart}")

        //搜索得监听
        sv_city_world_clock.onActionViewExpanded()
        sv_city_world_clock.clearFocus()

        // Both callbacks filter synchronously on the calling thread, and every call also builds a
        // new adapter and layout manager, so each keystroke rebinds the whole list.
        sv_city_world_clock.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting runs the same filter the last text change already ran for this text,
                // so the list does not change. Returning false leaves the SearchView to perform
                // its default submit action.
                loadTimeZones(true, query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every non-empty change refilters at once. An emptied field reloads with an empty
                // query, which every entry matches, so the full list comes back.
                // Returning true marks the change as handled by this listener.
                if (TextUtils.isEmpty(newText)) {
                    loadTimeZones(true, "")
                    AppLogger.e("输出输入时激活==${newText}")
                } else {
                    // The text is passed as typed, spaces included. "new york" with a space
                    // therefore finds nothing through an id such as "America/New_York", which has
                    // '_' where the query has a space.
                    loadTimeZones(true, newText)
                    AppLogger.e("输出输入时激活=2=${newText}")
                }
                return true
            }
        })
    }

    /**
     * Works in one of two modes chosen by isSearch. With false it builds rows from the runtime's
     * zone ids and appends them to allClocks, filteredClocks and zoneClocks without clearing them,
     * so it expects all three empty, as they are on the single call in initView; query is not
     * read. With true it only filters allClocks into filteredClocks by query. Both modes end by
     * wrapping filteredClocks in a new adapter, setting the no-result text and attaching the
     * adapter to rl_world_clock_add.
     */
    fun loadTimeZones(isSearch: Boolean, query: String?) {
        // All zone ids the runtime knows, in the order it returns them. That order fixes each
        // bean's id and, on first load, its position in every list.
        var timeZones = TimeZone.getAvailableIDs()
        Log.d("TAG", "onCreate====== ${timeZones.size}")
        // With no ids nothing below runs, not even the adapter set-up, so the RecyclerView is left
        // without an adapter.
        if (timeZones.isNotEmpty()) {
            if (!isSearch) {
                // Each id becomes a TimeZone, and mapIndexed supplies the zero-based index that
                // becomes the bean id. The list mapIndexed builds is dropped; the lambda runs for
                // its side effects on the three lists.
                timeZones.map { TimeZone.getTimeZone(it) }.mapIndexed { index, timeZone ->
                    var displayTz = timeZone.rawOffset / 1000 / 60
                    // A zone counts as in daylight time only if it uses it and is in it at this
                    // moment, and then the zone's own daylight saving amount is added. For
                    // example, with a one-hour shift -300 becomes -240. The long name below is
                    // chosen by the same inDaylightTime test, in the device's default locale, so
                    // the daylight or standard name agrees with the offset.
                    if (timeZone.useDaylightTime() && timeZone.inDaylightTime(Date())) {
                        displayTz = timeZone.rawOffset / 1000 / 60 + timeZone.dstSavings / 1000 / 60
                    }
                    //是否是夏令时
                    val localCountryName =
                        timeZone.getDisplayName(timeZone.inDaylightTime(Date()), TimeZone.LONG, Locale.getDefault())
                    // Logs each zone with its minute offset, so the first load writes one line per
                    // zone id.
                    AppLogger.e("timeZone是夏令时${timeZone} " + "是夏令时${displayTz}")

                    // The offset in minutes is written as sign, whole hours, a colon and the
                    // leftover minutes, with no zero padding, and zero counts as positive. For
                    // example 330 gives "+5:30", 345 gives "+5:45", -210 gives "-3:30", -300 gives
                    // "-5:0" and 0 gives "+0:0". Math.abs is taken before both the division and
                    // the remainder, so the minutes part never carries a minus sign.
                    var localTimeZone = (if (displayTz >= 0) {
                        "+"
                    } else {
                        "-"
                    }) + (Math.abs(displayTz) / 60).toString() + ":" + (Math.abs(displayTz) % 60).toString()

                    // city and id hold the same zone id string; city only feeds the log line
                    // below.
                    val city = timeZone.id
                    val id = timeZone.id
                    // The label comes from the text after the last '/', or from the whole id when
                    // there is none. "America/Sao_Paulo" gives "Sao_Paulo", while "GB-Eire" stays
                    // "GB-Eire".
                    val zoneWordList = id.substringAfterLast("/")
                    val regex = Regex("[_-]")
                    // Three rules pick the label from the tail's length and separators. Longer
                    // than six characters with a '_' or '-': the pieces are joined and uppercased,
                    // so "Sao_Paulo" becomes "SAOPAULO" and "GB-Eire", seven characters, becomes
                    // "GBEIRE". Longer than six with neither: the first three letters, so
                    // "Kolkata" becomes "KOL". Six characters or fewer: the tail unchanged,
                    // separators included, so "La_Paz" stays "La_Paz" and is stored as "LA_PAZ",
                    // and "Tokyo" is stored as "TOKYO".
                    val result = if (zoneWordList.length > 6 && (zoneWordList.contains("-")
                                || zoneWordList.contains("_"))
                    ) {
                        // The joined string is uppercased as a whole after the per-piece
                        // capitalising, so the result is every piece in capitals with no
                        // separators. For "Dar_es_Salaam" the pieces join to "DarEsSalaam" and end
                        // up as "DARESSALAAM".
                        regex.split(zoneWordList).joinToString("", transform = {
                            //首字母大写
                            it.substring(0, 1).toUpperCase() + it.substring(1).toLowerCase()
                        }).toUpperCase()
                    } else {
                        if (zoneWordList.length > 6) {
                            zoneWordList.substring(0, 3).toUpperCase()
                        } else {
                            zoneWordList
                        }
                    }
                    // Logs the label with the zone id and its length, one line per zone.
                    AppLogger.e("输出result==$result" + "++" + city + "++" + city.length)
                    // The same values go into three new beans, one per list. The index is both the
                    // bean id and, on this pass, its position in each list, and the override loops
                    // below depend on that when they write by id. result is already uppercase
                    // under the first two label rules; the extra toUpperCase matters only for
                    // tails of six characters or fewer.
                    allClocks.add(
                        WorldClockBean(
                            index,
                            false,
                            false,
                            id,
                            localTimeZone,
                            localCountryName,
                            result.toUpperCase(),
                            false
                        )
                    )
                    // filteredClocks gets the same values as allClocks at this point, so until the
                    // first search the screen shows every zone.
                    filteredClocks.add(
                        WorldClockBean(
                            index,
                            false,
                            false,
                            id,
                            localTimeZone,
                            localCountryName,
                            result.toUpperCase(),
                            false
                        )
                    )
                    // zoneClocks gets its own copy so the JSON loop below can walk the computed
                    // beans while it replaces entries in filteredClocks and allClocks.
                    zoneClocks.add(
                        WorldClockBean(
                            index,
                            false,
                            false,
                            id,
                            localTimeZone,
                            localCountryName,
                            result.toUpperCase(),
                            false
                        )
                    )
                }


                // The asset is read line by line and the lines are joined without newlines, which
                // JSON does not need between tokens. Any IOException, such as a missing
                // timezone.json, prints its stack trace and makes jsonString null instead of
                // ending the load.
                val sb = StringBuilder()
                val jsonString = try {
                    // The asset is opened through OSportApplication.getContext(), not through this
                    // activity.
                    val assetManager = OSportApplication.getContext().assets
                    val inputStream =
                        assetManager.open("timezone.json")//assets文件夹下的json文件名
                    // The bytes are decoded as UTF-8 whatever the device charset, so non-ASCII
                    // text in the asset reads the same on every device.
                    val reader = InputStreamReader(inputStream, "UTF-8")
                    val bufferedReader =
                        BufferedReader(reader)
                    // readLine drops the line terminator and returns null at the end of the
                    // stream. The also block stores each line before the null test, so the loop
                    // stops exactly at the end.
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    // Closing the BufferedReader also closes the InputStreamReader and the asset
                    // stream beneath it, and closing the already closed reader again has no
                    // effect.
                    bufferedReader.close()
                    reader.close()
                    // sb.toString() is the last expression of the try block and so becomes
                    // jsonString when the read succeeds.
                    sb.toString()
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }

                // Gson fills TimeZoneJsonBean's fields from the JSON object's keys by name. When
                // the read failed, jsonString is null, and Gson returns null for null input,
                // leaving timeZoneJsonBean null.
                var timeZoneJsonBean = Gson().fromJson(jsonString, TimeZoneJsonBean::class.java)


                // For each zone, the tail after the last '/' is compared with a fixed set of
                // names, exactly and case-sensitively. On a match, the entries at index id in
                // filteredClocks and allClocks are replaced by beans that keep the zone's id,
                // name, offset and localized name but take their label from a field of the JSON
                // bean. Any zone whose tail matches gets that field, whatever its region prefix.
                // Tails not listed fall to the empty else branch and keep the computed label.
                // Indexing by id works because the lists were filled in zone order from empty.
                zoneClocks.forEach { worldClockBeanList ->
                    val tzd =
                        worldClockBeanList.name!!.substringAfterLast("/")
                    when (tzd) {
                        "Tegucigalpa" -> {
                            //洪都拉斯首都特古西加尔巴
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.tegucigalpa,
                                    false
                                )
                            // allClocks must get the same bean as filteredClocks: a search refills
                            // filteredClocks from allClocks, so a label written only into
                            // filteredClocks would be gone after the first keystroke. Without this
                            // case the label would be "TEG", from the three-letter rule. A query
                            // such as "teg" still finds the zone through its lowercased id,
                            // whatever the JSON field holds.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.tegucigalpa,
                                    false
                                )

                        }
                        "Iceland" -> {
                            //冰岛首都雷克雅未克
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.iceland,
                                    false
                                )
                            // The !! in the filteredClocks write just above asserts the JSON bean
                            // non-null and smart-casts it, so this write reads the field with no
                            // second check. "Iceland" has no '/', so the whole id is the tail; the
                            // three-letter rule would have given "ICE".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.iceland,
                                    false
                                )

                        }
                        "Belgrade" -> {
                            //贝尔格莱德
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.belgrade,
                                    false
                                )
                            // Without the JSON field this zone would read "BEL". The computed
                            // value survives only in zoneClocks, which this loop reads but never
                            // writes, so it does not reach the lists the user sees.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.belgrade,
                                    false
                                )

                        }
                        "Bratislava" -> {
                            //斯洛伐克首都布拉迪斯拉发
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.bratislava,
                                    false
                                )
                            // The computed label here would be "BRA", the first three of the ten
                            // letters in "Bratislava". The id, name, offset and localized name are
                            // copied from the zoneClocks bean unchanged, so only the label differs
                            // from what the first pass built.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.bratislava,
                                    false
                                )

                        }

                        "Miquelon" -> {
                            //圣皮埃尔和密克隆
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.miquelon,
                                    false
                                )
                            // Miquelon has eight letters and no separator, so its computed label
                            // would be "MIQ". The offset copied here is the string built in the
                            // first pass, so it already includes any daylight shift in force when
                            // the list was built.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.miquelon,
                                    false
                                )

                        }
                        "Podgorica" -> {
                            //黑山共和国首都波德戈里察
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.podgorica,
                                    false
                                )
                            // Podgorica has nine letters and no separator, so without this case it
                            // would show "POD". An uppercase query such as "POD" still matches
                            // through the uppercased id, whatever the JSON label is.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.podgorica,
                                    false
                                )

                        }

                        "Gibraltar" -> {
                            //直布罗陀所在洲：欧洲
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.gibraltar,
                                    false
                                )
                            // Both writes in a case build separate beans with the same values, so
                            // the entry in filteredClocks and the one in allClocks are never the
                            // same object, and a change to one instance does not show in the
                            // other. The computed label would be "GIB".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.gibraltar,
                                    false
                                )

                        }
                        "Helsinki" -> {
                            //芬兰首都赫尔辛基
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.helsinki,
                                    false
                                )
                            // The computed label for "Helsinki" would be "HEL". As in every case,
                            // the three flags stay false in both new beans.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.helsinki,
                                    false
                                )

                        }
                        "Hongkong" -> {
                            //香港
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.hongkong,
                                    false
                                )
                            // Only a tail that is exactly "Hongkong", such as the id "Hongkong"
                            // with no '/', lands here; it would otherwise get "HON".
                            // "Asia/Hong_Kong" has the tail "Hong_Kong", matches no case and keeps
                            // the computed "HONGKONG".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.hongkong,
                                    false
                                )
                        }
                        "Mauritius" -> {
                            //毛里求斯所在洲：非洲
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.mauritius,
                                    false
                                )
                            // Mauritius, nine letters with no separator, would otherwise be
                            // labelled "MAU", one letter away from "MAL" for Maldives and "MAR"
                            // for Martinique under the same rule.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.mauritius,
                                    false
                                )
                        }

                        "DumontDUrville" -> {
                            // The tail "DumontDUrville" has fourteen letters and no '_' or '-', so
                            // the computed label would be "DUM". The when test compares exactly,
                            // so the tail must match this mixed-case spelling letter for letter.
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.dumontDUrville,
                                    false
                                )
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.dumontDUrville,
                                    false
                                )
                        }
                        "Montreal" -> {
                            //蒙特利尔
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.montreal,
                                    false
                                )
                            // The three-letter rule would label this zone "MON", the same as
                            // "Montserrat" further down. Each of the two cases gives its zone its
                            // own JSON field, so the two rows do not have to share a label.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.montreal,
                                    false
                                )
                        }
                        "Pitcairn" -> {
                            //皮特凯恩群岛
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.pitcairn,
                                    false
                                )
                            // Pitcairn would otherwise be labelled "PIT". Its localized name,
                            // copied unchanged, was chosen in the device's default locale during
                            // the first pass.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.pitcairn,
                                    false
                                )
                        }
                        "Lubumbashi" -> {
                            //卢本巴希
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.lubumbashi,
                                    false
                                )
                            // Lubumbashi would otherwise be labelled "LUB". A new city needs both
                            // a field in TimeZoneJsonBean and a case here; the asset alone is not
                            // read for tails without a case.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.lubumbashi,
                                    false
                                )
                        }
                        "Maldives" -> {
                            //马尔代夫 Male
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.maldives,
                                    false
                                )
                            // Maldives has eight letters and would otherwise read "MAL". A
                            // lowercase query like "mal" finds it through the lowercased id, and
                            // an uppercase "MAL" through the uppercased one.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.maldives,
                                    false
                                )
                        }
                        "Bangkok" -> {
                            //曼谷
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.bangkok,
                                    false
                                )
                            // Bangkok is seven letters, one over the six-letter limit, so the
                            // computed label would be "BAN" rather than the whole word.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.bangkok,
                                    false
                                )
                        }


                        "EasterIsland" -> {
                            //复活节岛
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.easterIsland,
                                    false
                                )
                            // EasterIsland has twelve letters and no separator, so the computed
                            // label would be "EAS"; only the first three letters are kept, so the
                            // second word does not appear in it.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.easterIsland,
                                    false
                                )
                        }
                        "Galapagos" -> {
                            //加拉帕戈斯
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.galapagos,
                                    false
                                )
                            // Galapagos would otherwise be labelled "GAL". The bean keeps the same
                            // id, so it stays at the same position in both lists.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.galapagos,
                                    false
                                )
                        }
                        "McMurdo" -> {
                            //麦克默多
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.mcMurdo,
                                    false
                                )
                            // McMurdo is seven letters, so it would be cut to "MCM". The when
                            // compares against "McMurdo" with its inner capital, so a tail written
                            // in another case falls to else.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.mcMurdo,
                                    false
                                )
                        }
                        "Dar_es_Salaam" -> {
                            //Dar_es_Salaam
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.dar_es_Salaam,
                                    false
                                )
                            // Dar_es_Salaam contains '_' and is over six characters, so the
                            // computed label would be "DARESSALAAM", every piece joined. A query
                            // such as "dar_es" matches the lowercased id, underscore included,
                            // since the query keeps its separators.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.dar_es_Salaam,
                                    false
                                )
                        }
                        "New_York" -> {
                            //New_York
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.new_York,
                                    false
                                )
                            // New_York would otherwise be labelled "NEWYORK", its two pieces
                            // joined and uppercased.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.new_York,
                                    false
                                )
                        }

                        "Guadeloupe" -> {
                            //瓜德罗普岛 巴斯特尔
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.guadeloupe,
                                    false
                                )
                            // Guadeloupe and Guatemala both give "GUA" under the three-letter
                            // rule; the two cases give each zone its own JSON field.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.guadeloupe,
                                    false
                                )
                        }

                        "Dominica" -> {
                            //多米尼克
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.dominica,
                                    false
                                )
                            // Dominica would otherwise be labelled "DOM", the first three of its
                            // eight letters.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.dominica,
                                    false
                                )
                        }
                        "St_Kitts" -> {
                            //圣基茨和尼维斯 巴斯特尔
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.st_Kitts,
                                    false
                                )
                            // St_Kitts splits at the '_' into "St" and "Kitts", so it would
                            // otherwise be labelled "STKITTS".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.st_Kitts,
                                    false
                                )
                        }
                        "St_Lucia" -> {
                            //圣卢西亚
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.st_Lucia,
                                    false
                                )
                            // St_Lucia would otherwise be labelled "STLUCIA" by the same
                            // split-and-join rule as St_Kitts.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.st_Lucia,
                                    false
                                )
                        }
                        "Bahrain" -> {
                            //巴林 首都麦纳麦
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.bahrain,
                                    false
                                )
                            // Bahrain, seven letters, would otherwise be labelled "BAH".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.bahrain,
                                    false
                                )
                        }
                        "BajaSur" -> {
                            // BajaSur has seven letters and no separator, so it would be "BAJ",
                            // the same as "BajaNorte" further down; the two cases read different
                            // JSON fields.
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.bajaSur,
                                    false
                                )
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.bajaSur,
                                    false
                                )
                        }
                        "Knox_IN" -> {
                            // Knox_IN is seven characters with a '_', so the computed label would
                            // be "KNOXIN". The JSON field name keeps the underscore, as knox_IN.
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.knox_IN,
                                    false
                                )
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.knox_IN,
                                    false
                                )
                        }
                        "Bermuda" -> {
                            //百慕大 汉密尔顿
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.bermuda,
                                    false
                                )
                            // Bermuda, seven letters, would otherwise be labelled "BER", one
                            // letter off "BEL" for Belgrade.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.bermuda,
                                    false
                                )
                        }
                        "St_Vincent" -> {
                            //圣文森特和格林纳丁斯
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.st_Vincent,
                                    false
                                )
                            // St_Vincent would otherwise be labelled "STVINCENT".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.st_Vincent,
                                    false
                                )
                        }
                        "Godthab" -> {
                            //格陵兰
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.godthab,
                                    false
                                )
                            // Godthab would otherwise be labelled "GOD". The match is on the tail
                            // text only, so a zone the runtime reports under another tail skips
                            // this case.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.godthab,
                                    false
                                )
                        }
                        "Grenada" -> {
                            //格林纳达 圣乔治
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.grenada,
                                    false
                                )
                            // Grenada, seven letters, would otherwise be labelled "GRE".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.grenada,
                                    false
                                )
                        }
                        "Guatemala" -> {
                            //危地马拉
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.guatemala,
                                    false
                                )
                            // Guatemala would otherwise share "GUA" with Guadeloupe.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.guatemala,
                                    false
                                )
                        }
                        "Vatican" -> {
                            //梵蒂冈城 罗马
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.vatican,
                                    false
                                )
                            // Vatican, seven letters, would otherwise be labelled "VAT".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.vatican,
                                    false
                                )
                        }
                        "El_Salvador" -> {
                            //萨尔瓦多 圣萨尔瓦多
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.el_Salvador,
                                    false
                                )
                            // El_Salvador contains '_', so it would otherwise be labelled
                            // "ELSALVADOR".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.el_Salvador,
                                    false
                                )
                        }
                        "Queensland" -> {
                            //昆士兰
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.queensland,
                                    false
                                )
                            // Queensland would otherwise be labelled "QUE".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.queensland,
                                    false
                                )
                        }
                        "Bougainville" -> {
                            //布干维尔岛
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.bougainville,
                                    false
                                )
                            // Bougainville would otherwise be labelled "BOU".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.bougainville,
                                    false
                                )
                        }
                        "Curacao" -> {
                            //库拉索 威廉斯塔德
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.curacao,
                                    false
                                )
                            // Curacao, seven letters, would otherwise be labelled "CUR".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.curacao,
                                    false
                                )
                        }
                        "Reunion" -> {
                            //留尼旺 法国海外省
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.reunion,
                                    false
                                )
                            // Reunion, seven letters, would otherwise be labelled "REU".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.reunion,
                                    false
                                )
                        }
                        "Saskatchewan" -> {
                            //萨斯喀彻温 里贾纳
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.saskatchewan,
                                    false
                                )
                            // Saskatchewan would otherwise be labelled "SAS"; its offset string
                            // still comes from the zone's own rules as computed in the first pass.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.saskatchewan,
                                    false
                                )
                        }
                        "Michigan" -> {
                            //密歇根州 兰辛
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.michigan,
                                    false
                                )
                            // Michigan would otherwise be labelled "MIC".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.michigan,
                                    false
                                )
                        }
                        "Rangoon" -> {
                            //仰光 内比都
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.rangoon,
                                    false
                                )
                            // Rangoon would otherwise be labelled "RAN".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.rangoon,
                                    false
                                )
                        }
                        "Martinique" -> {
                            //马丁尼克岛
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.martinique,
                                    false
                                )
                            // Martinique would otherwise be labelled "MAR".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.martinique,
                                    false
                                )
                        }
                        "Barbados" -> {
                            //巴巴多斯 布里奇敦
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.barbados,
                                    false
                                )
                            // Barbados would otherwise be labelled "BAR".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.barbados,
                                    false
                                )
                        }
                        "Luxembourg" -> {
                            //卢森堡
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.luxembourg,
                                    false
                                )
                            // Luxembourg would otherwise be labelled "LUX".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.luxembourg,
                                    false
                                )
                        }
                        "Portugal" -> {
                            //葡萄牙里斯本
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.portugal,
                                    false
                                )
                            // An id of just "Portugal" has no '/', so the whole id is the tail;
                            // the three-letter rule would give "POR".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.portugal,
                                    false
                                )
                        }
                        "Andorra" -> {
                            //安道尔 安道尔
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.andorra,
                                    false
                                )
                            // Andorra would otherwise be labelled "AND".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.andorra,
                                    false
                                )
                        }
                        "Antigua" -> {
                            //安提瓜和巴布达
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.antigua,
                                    false
                                )
                            // Antigua would otherwise be labelled "ANT".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.antigua,
                                    false
                                )
                        }
                        "Mayotte" -> {
                            //马约特 马穆杜
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.mayotte,
                                    false
                                )
                            // Mayotte would otherwise be labelled "MAY".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.mayotte,
                                    false
                                )
                        }
                        "Arizona" -> {
                            //亚利桑那州 菲尼克斯
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.arizona,
                                    false
                                )
                            // Arizona would otherwise be labelled "ARI".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.arizona,
                                    false
                                )
                        }
                        "Djibouti" -> {
                            //吉布提 吉布提
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.djibouti,
                                    false
                                )
                            // Djibouti would otherwise be labelled "DJI".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.djibouti,
                                    false
                                )
                        }
                        "St_Barthelemy" -> {
                            //圣巴泰勒米岛 古斯塔维亚
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.st_Barthelemy,
                                    false
                                )
                            // St_Barthelemy would otherwise be labelled "STBARTHELEMY", both
                            // pieces joined.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.st_Barthelemy,
                                    false
                                )
                        }
                        "Montserrat" -> {
                            //蒙特塞拉特岛 普利茅斯
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.montserrat,
                                    false
                                )
                            // Montserrat would otherwise share "MON" with Montreal.
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.montserrat,
                                    false
                                )
                        }
                        "Anguilla" -> {
                            //安圭拉
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.anguilla,
                                    false
                                )
                            // Anguilla would otherwise be labelled "ANG".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.anguilla,
                                    false
                                )
                        }
                        "Chatham" -> {
                            //新西兰 查塔姆群岛
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.chatham,
                                    false
                                )
                            // Chatham would otherwise be labelled "CHA".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.chatham,
                                    false
                                )
                        }
                        "Winnipeg" -> {
                            //加拿大 温尼伯
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.winnipeg,
                                    false
                                )
                            // Winnipeg would otherwise be labelled "WIN".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.winnipeg,
                                    false
                                )
                        }
                        "Newfoundland" -> {
                            //加拿大纽芬兰
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.newfoundland,
                                    false
                                )
                            // Newfoundland would otherwise be labelled "NEW".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.newfoundland,
                                    false
                                )
                        }
                        "Halifax" -> {
                            //诺瓦斯科舍省 哈利法克斯
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.halifax,
                                    false
                                )
                            // Halifax would otherwise be labelled "HAL".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.halifax,
                                    false
                                )
                        }
                        "Caracas" -> {
                            //委内瑞拉
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.caracas,
                                    false
                                )
                            // Caracas would otherwise be labelled "CAR".
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.caracas,
                                    false
                                )
                        }
                        "GB-Eire" -> {
                            // GB-Eire has no '/', so the whole id is the tail; with a '-' and
                            // seven characters it would get the computed label "GBEIRE". The JSON
                            // field read is gB_Eire.
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.gB_Eire,
                                    false
                                )
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.gB_Eire,
                                    false
                                )
                        }
                        "Isle_of_Man" -> {
                            // Isle_of_Man would otherwise be labelled "ISLEOFMAN", its three
                            // pieces joined.
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.isle_of_Man,
                                    false
                                )
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.isle_of_Man,
                                    false
                                )
                        }
                        "BajaNorte" -> {
                            // BajaNorte would otherwise share "BAJ" with BajaSur.
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.bajaNorte,
                                    false
                                )
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.bajaNorte,
                                    false
                                )
                        }
                        "Reykjavik" -> {
                            // Reykjavik is matched apart from "Iceland" and reads its own JSON
                            // field; without this case it would be "REY".
                            filteredClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean!!.reykjavik,
                                    false
                                )
                            allClocks[worldClockBeanList.id] =
                                WorldClockBean(
                                    worldClockBeanList.id,
                                    false,
                                    false,
                                    worldClockBeanList.name,
                                    worldClockBeanList.gmt,
                                    worldClockBeanList.localizedName,
                                    timeZoneJsonBean.reykjavik,
                                    false
                                )
                        }
                        else -> {

                        }
                    }
                }


                // Stored clocks are applied after the JSON pass, so a saved abbreviation wins over
                // the JSON one for the same zone. A saved clock is used only when its abbreviation
                // is non-null. It replaces every entry in filteredClocks and allClocks with the
                // same name, taking the saved id, gmt, localizedName and abbreviation. The offset
                // shown for such a zone is therefore the one stored with it, not the one just
                // computed, and the two can differ by the daylight shift.
                if (savedClocks.isNotEmpty()) {
                    // Each saved clock is compared with every entry in filteredClocks, so this
                    // pass does saved-count times zone-count comparisons. It runs during the first
                    // load, before any search, while filteredClocks still lists every zone in the
                    // position the first pass gave it, which lets the writes below use an entry's
                    // id as its index.
                    savedClocks.forEach { savedClocksBean ->
                        filteredClocks.forEach { zoneClocksBean ->
                            if (savedClocksBean.name == zoneClocksBean.name && null != savedClocksBean.abbreviation) {
                                AppLogger.e("输出worldClockBeanList=iv=" + zoneClocksBean.name + '+' + zoneClocksBean.id)
                                // Replacing an element by index is not a structural change to an
                                // ArrayList, so writing into filteredClocks while its forEach is
                                // still running raises no ConcurrentModificationException. The
                                // loop's current element is the old bean; later iterations see the
                                // replacement.
                                filteredClocks[zoneClocksBean.id] =
                                    WorldClockBean(
                                        savedClocksBean.id,
                                        false,
                                        false,
                                        savedClocksBean.name,
                                        savedClocksBean.gmt,
                                        savedClocksBean.localizedName,
                                        savedClocksBean.abbreviation,
                                        false
                                    )
                                // allClocks gets the saved values at the same index so they
                                // survive searches, which rebuild filteredClocks from allClocks
                                // alone.
                                allClocks[zoneClocksBean.id] =
                                    WorldClockBean(
                                        savedClocksBean.id,
                                        false,
                                        false,
                                        savedClocksBean.name,
                                        savedClocksBean.gmt,
                                        savedClocksBean.localizedName,
                                        savedClocksBean.abbreviation,
                                        false
                                    )
                            }
                        }
                        // Logged once per saved clock, after its pass over filteredClocks, with
                        // both list sizes, which this pass never changes.
                        AppLogger.e("输出worldClockBeanList=" + allClocks + '+' + filteredClocks + "++" + savedClocks + '+' + allClocks.size + '+' + filteredClocks.size)
                    }
                }
            } else {
                // Clearing in place keeps filteredClocks the same object that earlier adapters and
                // other classes hold. It is then refilled in allClocks order, so results keep the
                // runtime's zone order.
                filteredClocks.clear()
                // Every search scans all of allClocks from scratch and keeps nothing from the
                // previous query, so removing characters widens the results again. Every zone
                // matching "lond" also matches "lon", so going back from "lond" to "lon" keeps
                // those rows and may add more.
                allClocks.forEach { i ->
                    Log.d("TAG", "onCreate==i.name=￥${i}")
                    // query.toString() turns a null query into "null". The query is used as typed,
                    // with no trimming, and is case-folded only against the localized name. Against
                    // the name and abbreviation it therefore matches when it is all lowercase
                    // (against the lowercased name or abbreviation), all
                    // uppercase (against the uppercased name or abbreviation), or in the exact
                    // case of the name or abbreviation. For "America/New_York", "new_york",
                    // "NEW_YORK" and "New_York" match, but "new_York" does not. The localized name
                    // is compared with both sides lowercased, so a query in any case finds it.
                    // Locale.ROOT makes the case change the same on every device locale. name is never null
                    // here: first-load beans take it from the zone id, and a saved replacement is
                    // made only when its name equals such an id.
                    if (i.name!!.lowercase(Locale.ROOT)
                            .contains(query.toString())
                        || i.localizedName?.lowercase(Locale.ROOT)
                            ?.contains(query.toString().lowercase(Locale.ROOT)) == true

                        || i.name!!.uppercase(Locale.ROOT)
                            .contains(query.toString())
                        || i.name!!.contains(query.toString())
                        || i.abbreviation?.uppercase(Locale.ROOT)
                            ?.contains(query.toString()) == true
                        || i.abbreviation?.contains(query.toString()) == true
                        || i.abbreviation?.lowercase(Locale.ROOT)
                            ?.contains(query.toString()) == true
                    ) {
                        // A bean is added once per search even when several tests pass, because
                        // all seven tests sit in one condition joined by ||, which also stops at
                        // the first test that passes.
                        filteredClocks.add(i)
                    }
                }
            }

            // 初始化 RecyclerView
            adapter = WorldClockAddAdapter(R.layout.item_world_clock_add, filteredClocks)

            // 初始化没结果提示文本
            if (filteredClocks.isEmpty()) {
                // With no matches the message shows and the RecyclerView still gets an adapter
                // over the empty list, so the previous rows disappear. The ?. makes both branches
                // do nothing if the view is not found.
                tv_clock_world_clock_search_no_result?.visibility = View.VISIBLE
            } else {
                tv_clock_world_clock_search_no_result?.visibility = View.GONE
            }
            // A new LinearLayoutManager replaces the previous one on every call, search calls
            // included.
            rl_world_clock_add.layoutManager = LinearLayoutManager(this)
            // Clicks on child views inside rows go to a listener object built with this activity;
            // it is attached before the adapter reaches the RecyclerView.
            adapter?.setOnItemChildClickListener(WorldClockAddItemClickListener(this))
            // Setting a new adapter makes the RecyclerView drop the old adapter's views and bind
            // rows from filteredClocks again.
            rl_world_clock_add.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The screen has no subscriber, so it is never registered; this is a no-op then.
        unregisterEventBus(this)
    }

    /**
     * On release of the back key this activity finishes and WorldClockActivity is started through
     * startTo from the base class. The event is still passed to super.onKeyUp and its result is
     * returned, so this method does not itself report the key as consumed. Every other key goes
     * straight to super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish only marks the activity to close once control returns to the system; the
            // startTo call on the next line still runs in this method.
            finish()
            startTo(WorldClockActivity::class.java)
        }
        return super.onKeyUp(keyCode, event)
    }



    companion object {
        const val ZERO_INDEX = 0
    }
}
