/*
 * Builds the pointer page of the custom dial designer. It first tints the page header and
 * background from the values that getThemeColor and getBackGroundColorLists return. It then fills
 * two lists: a horizontal row of eight color swatches and a three-column grid of six pointer
 * styles. The style set depends on the pixel size of the first ZdDialInfo record stored in Realm:
 * each listed width and height maps to its own image set, and any other size falls back to the
 * round sets. Taps go to listener objects that receive the lists, their adapter and this fragment,
 * so selection handling lives in those listeners.
 */
package com.dradanor.orunningplus.function.dialNewDesign

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.function.dialDesign.DialScaleAdapter
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.queryFirst
import app.util.AppCustomConfig
import app.util.ResourceHelper
import app.dial.design.DialColorItem
import app.dial.custom.PointerClickListener
import app.dial.custom.PointerColorItemClickListener
import app.dial.custom.PointerItemClickListener

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Android uses when it recreates a fragment. In that case the lazy dialActivity below falls
 * back to the hosting activity.
 */
class PointerFragment(customDialActivity: CustomDialActivity? = null) : BaseFragment() {
    /** The designer passed in, or after a restore (no-argument constructor) the one hosting this page. */
    private val dialActivity by lazy { customDialActivity ?: requireActivity() as CustomDialActivity }
    companion object{
        const val DEFAULT_INDEX = 0
    }
    override fun viewResume() {

    }

    /**
     * initView looks up every view by id in this layout. Each id it uses must exist here, or
     * findViewById returns null and the following call on that view fails.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_dial_design_scale
    }

    override fun initInjector() {

    }

    /**
     * Runs in three steps: theme styling, title and close button, then the two lists. The lists
     * depend on the stored dial size, which is read fresh from Realm on every call.
     */
    override fun initView() {

        // Theme styling is skipped entirely when getnavImageColor1() returns exactly "". A null
        // result still passes this test, because null != "" is true in Kotlin.
        if (getnavImageColor1()!=""){
            // The white custom theme keeps the layout's own title colors
            if (!(AppCustomConfig.getInstance().isThemeColorCustom&&getThemeColor()?.themeName=="white")){
                // White is used only when globalTextColor is exactly "": a null value makes the
                // first comparison false. Any other value goes to Color.parseColor, so it must be
                // a color string that parseColor accepts, such as "#FFFFFF". The same rule colors
                // the close icon on the next line, through a color filter.
                view!!.findViewById<ThemeTextView>(R.id.tv_dial_design_page_title).setTextColor(  if(getThemeColor()?.globalTextColor=="" && TextUtils.isEmpty(getThemeColor()?.globalTextColor))ResourceHelper.getColor(R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor))
                view!!.findViewById<ImageView>(R.id.img_dial_design_page_close).setColorFilter( if(getThemeColor()?.globalTextColor=="" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ResourceHelper.getColor(R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor ));

            }
            // Exactly two entries produce a left-to-right gradient. A list of any other size, or a
            // missing list, takes the single-color branch below. For example, ["#000000", ""]
            // gives a gradient from black to white.
            if (getBackGroundColorLists()!=null&&getBackGroundColorLists()!!.size==2){
                var  gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(if(getBackGroundColorLists()?.get(0)=="" && TextUtils.isEmpty(getBackGroundColorLists()?.get(0)))ResourceHelper.getColor(R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0)),
                        if(getBackGroundColorLists()?.get(1)=="" && TextUtils.isEmpty(getBackGroundColorLists()?.get(1)))ResourceHelper.getColor(R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(1)) )
                );
                // One drawable instance is set as the background of both the page body and the
                // header layout.
                view!!.findViewById<LinearLayout>(R.id.fragment_dial_design_scale_bg).setBackground(gradientDrawable)
                view!!.findViewById<LinearLayout>(R.id.layout_dial_design_page_bg).setBackground(gradientDrawable)
            }else{
                // A missing list, a missing first entry or "" falls back to R.color.white, and
                // anything else is parsed.
                view!!.findViewById<LinearLayout>(R.id.fragment_dial_design_scale_bg).setBackgroundColor( if (TextUtils.isEmpty(getBackGroundColorLists()?.getOrNull(0)) )ResourceHelper.getColor(R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0)))
                view!!.findViewById<LinearLayout>(R.id.layout_dial_design_page_bg).setBackgroundColor( if (TextUtils.isEmpty(getBackGroundColorLists()?.getOrNull(0)) )ResourceHelper.getColor(R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0)))

            }
        }
        // The title text is set after the color step, so the theme color still applies to it.
        view!!.findViewById<ThemeTextView>(R.id.tv_dial_design_page_title).setText(R.string.watchface_pointer)
        // The listener receives the fragment itself rather than a callback.
        view!!.findViewById<ImageView>(R.id.img_dial_design_page_close).setOnClickListener(PointerClickListener(this))
        // queryFirst from the Realm extensions returns the first stored ZdDialInfo, or null if
        // there is none. In that case a new record is built and given an id from incrementaID().
        // Its width and height then pick the branches below like any stored record, and any size
        // not listed leads to the round sets.
        var zdDialInfo: ZdDialInfo? = ZdDialInfo().queryFirst()
        if (zdDialInfo == null) {
            zdDialInfo = ZdDialInfo()
            zdDialInfo.id = zdDialInfo.incrementaID()
        }
        // The eight swatch colors are resolved once per initView, in the order of the list below.
        val no_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_no)
        val black_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_black)
        val red_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_red)
        val blue_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_blue)
        val gree_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_gree)
        val magenta_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_magenta)
        val yellow_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_yellow)
        val navyblue_color = ResourceHelper.AppInfo.getColor(R.color.dial_design_navyblue)


        // The second argument of each entry equals its position in the list, 0 to 7, so a tapped
        // position and the entry's number agree. The leading flag is true only on entry 0, the
        // "no" color.
        val colors = listOf(
            DialColorItem(
                true,
                0,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_no,
                colorInt = no_color
            ),
            DialColorItem(
                false,
                1,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_black,
                colorInt = black_color
            ),
            DialColorItem(
                false,
                2,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_red,
                colorInt = red_color
            ),
            DialColorItem(
                false,
                3,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_blue,
                colorInt = blue_color
            ),
            DialColorItem(
                false,
                4,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_gree,
                colorInt = gree_color
            ),
            DialColorItem(
                false,
                5,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_magenta,
                colorInt = magenta_color
            ),
            DialColorItem(
                false,
                6,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_yellow,
                colorInt = yellow_color
            ),
            DialColorItem(
                false,
                7,
                pic_select = R.mipmap.dial_design_color_select,
                pic_color = R.mipmap.dial_design_color_navyblue,
                colorInt = navyblue_color
            ),
        )

        // Hour/second pointer sets, handed to the item click listener
        val pointerItems = when {
            // pointerItems is the set given to the item click listener. Each branch tests a
            // distinct width and height pair, so the order of the branches does not matter. Both
            // 240x286 and 240x280 map to the 240x280 set.
            zdDialInfo.dialWidth == 228 && zdDialInfo.dialHeight == 228 -> getItems228x228()
            // For 312x312 the listener gets the round hour/second pairs, while the grid below
            // shows getSinglePointerItems. The else branch pairs the same two sets.
            zdDialInfo.dialWidth == 312 && zdDialInfo.dialHeight == 312 -> getRoundPointerItems()
            zdDialInfo.dialWidth == 240 && zdDialInfo.dialHeight == 286 -> getItems240x280()
            zdDialInfo.dialWidth == 240 && zdDialInfo.dialHeight == 280 -> getItems240x280()
            zdDialInfo.dialWidth == 172 && zdDialInfo.dialHeight == 320 -> getItems172x320()
            // Only the 320 width has two accepted heights, 386 and 385, and both map to the same
            // set.
            zdDialInfo.dialWidth == 410 && zdDialInfo.dialHeight == 502 -> getItems410x502()
            (zdDialInfo.dialWidth == 320 && zdDialInfo.dialHeight == 386) || (zdDialInfo.dialWidth == 320 && zdDialInfo.dialHeight == 385) -> getItems320x386()
            zdDialInfo.dialWidth == 390 && zdDialInfo.dialHeight == 450 -> getItems390x450()
            else -> getRoundPointerItems()
        }
        // Items shown in the pointer grid
        val items: List<DialColorItem>
        // items is what the grid shows. It repeats the size test above, but the branches for
        // 312x312 and for unlisted sizes pick getSinglePointerItems. For every other size, the
        // same builder runs twice and the grid and the listener each get their own list with
        // identical contents.
        when {
            zdDialInfo.dialWidth == 228 && zdDialInfo.dialHeight == 228 -> items = getItems228x228()
            // Example: on a 312x312 dial, the grid shows dial_design_pointer_1 to 6. The
            // listener's pointerItems holds dial_design_round_pointer_hour1/second1 to
            // hour6/second6. Both lists have six entries numbered 1 to 6 in the same order, so
            // grid position 0 lines up with pair 1.
            zdDialInfo.dialWidth == 312 && zdDialInfo.dialHeight == 312 -> items =
                getSinglePointerItems()
            zdDialInfo.dialWidth == 240 && zdDialInfo.dialHeight == 280 -> items = getItems240x280()
            zdDialInfo.dialWidth == 240 && zdDialInfo.dialHeight == 286 -> items = getItems240x280()
            zdDialInfo.dialWidth == 172 && zdDialInfo.dialHeight == 320 -> items = getItems172x320()
            zdDialInfo.dialWidth == 410 && zdDialInfo.dialHeight == 502 -> items = getItems410x502()
            (zdDialInfo.dialWidth == 320 && zdDialInfo.dialHeight == 386) || (zdDialInfo.dialWidth == 320 && zdDialInfo.dialHeight == 385) -> items =
                getItems320x386()
            zdDialInfo.dialWidth == 390 && zdDialInfo.dialHeight == 450 -> items = getItems390x450()
            else -> items = getSinglePointerItems()
        }

        // The swatch adapter uses the same item layout as the pointer grid, so one adapter class
        // draws both lists.
        val scaleAdapter1 = DialScaleAdapter(
            R.layout.item_dial_design_scale,
            colors,

        )
        // The row scrolls horizontally in normal order, not reversed.
        view!!.findViewById<RecyclerView>(R.id.rv_dial_design_color).layoutManager =
            LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
        // The listener gets the same colors list that backs the adapter, so any change it makes to
        // an entry is what the adapter draws when it rebinds.
        scaleAdapter1.setOnItemClickListener(PointerColorItemClickListener(colors, scaleAdapter1,this))
        view!!.findViewById<RecyclerView>(R.id.rv_dial_design_color).adapter = scaleAdapter1

        // The grid adapter is given the items list chosen above, not pointerItems.
        val scaleAdapter2 = DialScaleAdapter(
            R.layout.item_dial_design_scale,
            items
        )
        // With three columns, the six entries of every set fill exactly two rows.
        view!!.findViewById<RecyclerView>(R.id.rv_dial_design_item).layoutManager = GridLayoutManager(activity,3)
        // The listener receives both lists. In every size branch they have the same length and
        // order, so a grid position can be matched to an entry in pointerItems.
        scaleAdapter2.setOnItemClickListener(PointerItemClickListener(items, scaleAdapter2, this,pointerItems))
        view!!.findViewById<RecyclerView>(R.id.rv_dial_design_item).adapter = scaleAdapter2

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoadData() {

    }
    /**
     * This is the only set without pic_highColor: each entry carries just one pointer image on the
     * round frame. It fills the grid for 312x312 and for unlisted sizes.
     */
    fun getSinglePointerItems() = listOf(
        DialColorItem(false, 1, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_color = R.mipmap.dial_design_pointer_1),
        DialColorItem(false, 2, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_color = R.mipmap.dial_design_pointer_2),
        DialColorItem(false, 3, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_color = R.mipmap.dial_design_pointer_3),
        DialColorItem(false, 4, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_color = R.mipmap.dial_design_pointer_4),
        DialColorItem(false, 5, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_color = R.mipmap.dial_design_pointer_5),
        DialColorItem(false, 6, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_color = R.mipmap.dial_design_pointer_6)
    )
    /**
     * Each entry pairs an hour image (pic_color) with a second-hand image (pic_highColor) on the
     * round frame. This set goes to the listener for 312x312 and for unlisted sizes.
     */
    fun getRoundPointerItems() = listOf(
        DialColorItem(false, 1, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_round_pointer_hour1, pic_highColor = R.mipmap.dial_design_round_pointer_second1),
        DialColorItem(false, 2, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_round_pointer_hour2, pic_highColor = R.mipmap.dial_design_round_pointer_second2),
        DialColorItem(false, 3, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_round_pointer_hour3, pic_highColor = R.mipmap.dial_design_round_pointer_second3),
        DialColorItem(false, 4, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_round_pointer_hour4, pic_highColor = R.mipmap.dial_design_round_pointer_second4),
        DialColorItem(false, 5, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_round_pointer_hour5, pic_highColor = R.mipmap.dial_design_round_pointer_second5),
        DialColorItem(false, 6, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_round_pointer_hour6, pic_highColor = R.mipmap.dial_design_round_pointer_second6)
    )
    /**
     * This set uses its own frame and pointer images, marked 172_320.
     */
    fun getItems172x320() = listOf(
        DialColorItem(false, 1, pic_no = R.mipmap.dial_design_scale_item_bg_172_320, pic_select = R.mipmap.dial_design_scale_item_select_172_320, pic_color = R.mipmap.dial_design_pointer_hour1_172_320, pic_highColor = R.mipmap.dial_design_pointer_second1_172_320),
        DialColorItem(false, 2, pic_no = R.mipmap.dial_design_scale_item_bg_172_320, pic_select = R.mipmap.dial_design_scale_item_select_172_320, pic_color = R.mipmap.dial_design_pointer_hour2_172_320, pic_highColor = R.mipmap.dial_design_pointer_second2_172_320),
        DialColorItem(false, 3, pic_no = R.mipmap.dial_design_scale_item_bg_172_320, pic_select = R.mipmap.dial_design_scale_item_select_172_320, pic_color = R.mipmap.dial_design_pointer_hour3_172_320, pic_highColor = R.mipmap.dial_design_pointer_second3_172_320),
        DialColorItem(false, 4, pic_no = R.mipmap.dial_design_scale_item_bg_172_320, pic_select = R.mipmap.dial_design_scale_item_select_172_320, pic_color = R.mipmap.dial_design_pointer_hour4_172_320, pic_highColor = R.mipmap.dial_design_pointer_second4_172_320),
        DialColorItem(false, 5, pic_no = R.mipmap.dial_design_scale_item_bg_172_320, pic_select = R.mipmap.dial_design_scale_item_select_172_320, pic_color = R.mipmap.dial_design_pointer_hour5_172_320, pic_highColor = R.mipmap.dial_design_pointer_second5_172_320),
        DialColorItem(false, 6, pic_no = R.mipmap.dial_design_scale_item_bg_172_320, pic_select = R.mipmap.dial_design_scale_item_select_172_320, pic_color = R.mipmap.dial_design_pointer_hour6_172_320, pic_highColor = R.mipmap.dial_design_pointer_second6_172_320)
    )
    /**
     * This set uses the round frame with pointer images marked 228. It is used for both the grid
     * and the listener on 228x228 dials.
     */
    fun getItems228x228() = listOf(
        DialColorItem(false, 1, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour1_228, pic_highColor = R.mipmap.dial_design_pointer_second1_228),
        DialColorItem(false, 2, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour2_228, pic_highColor = R.mipmap.dial_design_pointer_second2_228),
        DialColorItem(false, 3, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour3_228, pic_highColor = R.mipmap.dial_design_pointer_second3_228),
        DialColorItem(false, 4, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour4_228, pic_highColor = R.mipmap.dial_design_pointer_second4_228),
        DialColorItem(false, 5, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour5_228, pic_highColor = R.mipmap.dial_design_pointer_second5_228),
        DialColorItem(false, 6, pic_select = R.mipmap.dial_design_round_scale_item_select, pic_no = R.mipmap.dial_design_round_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour6_228, pic_highColor = R.mipmap.dial_design_pointer_second6_228)
    )
    /**
     * This set uses the rectangular frame and the unsuffixed pointer images. The 240x280 and
     * 240x286 branches both use it.
     */
    fun getItems240x280() = listOf(
        DialColorItem(false, 1, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour1, pic_highColor = R.mipmap.dial_design_pointer_second1),
        DialColorItem(false, 2, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour2, pic_highColor = R.mipmap.dial_design_pointer_second2),
        DialColorItem(false, 3, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour3, pic_highColor = R.mipmap.dial_design_pointer_second3),
        DialColorItem(false, 4, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour4, pic_highColor = R.mipmap.dial_design_pointer_second4),
        DialColorItem(false, 5, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour5, pic_highColor = R.mipmap.dial_design_pointer_second5),
        DialColorItem(false, 6, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour6, pic_highColor = R.mipmap.dial_design_pointer_second6)
    )
    /**
     * Its contents are identical to getItems240x280, entry for entry. It is used for the 320x386
     * and 320x385 branches.
     */
    fun getItems320x386() = listOf(
        DialColorItem(false, 1, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour1, pic_highColor = R.mipmap.dial_design_pointer_second1),
        DialColorItem(false, 2, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour2, pic_highColor = R.mipmap.dial_design_pointer_second2),
        DialColorItem(false, 3, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour3, pic_highColor = R.mipmap.dial_design_pointer_second3),
        DialColorItem(false, 4, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour4, pic_highColor = R.mipmap.dial_design_pointer_second4),
        DialColorItem(false, 5, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour5, pic_highColor = R.mipmap.dial_design_pointer_second5),
        DialColorItem(false, 6, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour6, pic_highColor = R.mipmap.dial_design_pointer_second6)
    )
    /**
     * Its contents are also identical to getItems240x280. It is used only for 390x450 dials.
     */
    fun getItems390x450() = listOf(
        DialColorItem(false, 1, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour1, pic_highColor = R.mipmap.dial_design_pointer_second1),
        DialColorItem(false, 2, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour2, pic_highColor = R.mipmap.dial_design_pointer_second2),
        DialColorItem(false, 3, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour3, pic_highColor = R.mipmap.dial_design_pointer_second3),
        DialColorItem(false, 4, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour4, pic_highColor = R.mipmap.dial_design_pointer_second4),
        DialColorItem(false, 5, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour5, pic_highColor = R.mipmap.dial_design_pointer_second5),
        DialColorItem(false, 6, pic_select = R.mipmap.dial_design_scale_item_select, pic_no = R.mipmap.dial_design_scale_item_bg, pic_color = R.mipmap.dial_design_pointer_hour6, pic_highColor = R.mipmap.dial_design_pointer_second6)
    )
    /**
     * It shares the unsuffixed pointer images of the 240x280 set, but uses frame and select images
     * marked 410_502.
     */
    fun getItems410x502() = listOf(
        DialColorItem(false, 1, pic_select = R.mipmap.dial_design_scale_item_select_410_502, pic_no = R.mipmap.dial_design_scale_item_bg_410_502, pic_color = R.mipmap.dial_design_pointer_hour1, pic_highColor = R.mipmap.dial_design_pointer_second1),
        DialColorItem(false, 2, pic_select = R.mipmap.dial_design_scale_item_select_410_502, pic_no = R.mipmap.dial_design_scale_item_bg_410_502, pic_color = R.mipmap.dial_design_pointer_hour2, pic_highColor = R.mipmap.dial_design_pointer_second2),
        DialColorItem(false, 3, pic_select = R.mipmap.dial_design_scale_item_select_410_502, pic_no = R.mipmap.dial_design_scale_item_bg_410_502, pic_color = R.mipmap.dial_design_pointer_hour3, pic_highColor = R.mipmap.dial_design_pointer_second3),
        DialColorItem(false, 4, pic_select = R.mipmap.dial_design_scale_item_select_410_502, pic_no = R.mipmap.dial_design_scale_item_bg_410_502, pic_color = R.mipmap.dial_design_pointer_hour4, pic_highColor = R.mipmap.dial_design_pointer_second4),
        DialColorItem(false, 5, pic_select = R.mipmap.dial_design_scale_item_select_410_502, pic_no = R.mipmap.dial_design_scale_item_bg_410_502, pic_color = R.mipmap.dial_design_pointer_hour5, pic_highColor = R.mipmap.dial_design_pointer_second5),
        DialColorItem(false, 6, pic_select = R.mipmap.dial_design_scale_item_select_410_502, pic_no = R.mipmap.dial_design_scale_item_bg_410_502, pic_color = R.mipmap.dial_design_pointer_hour6, pic_highColor = R.mipmap.dial_design_pointer_second6)
    )
}
