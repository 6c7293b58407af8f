/*
 * Binds DialDesignEntity items into a scroll picker that previews dial designs on a
 * DialCustomView. The item layout and the image sets are both chosen from the width and height of
 * the first stored ZdDialInfo, with 172x320 and 410x502 getting their own resources. onBindView
 * paints the item background from the theme's data colour. For a pointer dial it turns the
 * entity's scale and pointer series into indices into fixed image lists; for a number dial it
 * passes the number tint. Both modes then receive the element list, element tint and background
 * bitmap, while the picker position, not the entity, sets the element count.
 */
package app.dial.design

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.device.sync.HealthDataStore
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.view.DialCustomView
import com.dradanor.orunningplus.view.scrollPickerView.IViewProvider
import com.vicpin.krealmextensions.queryFirst

/**
 * resLayout supplies the item layout and onBindView fills each inflated view. The ids looked up in
 * onBindView must therefore exist in both layouts that resLayout can return, or the non-null
 * declarations fail.
 */
class DialDesignViewProvider : IViewProvider {
    /**
     * Theme colour set, loaded once at construction. When it or its field is null, binding falls
     * back to the default hex value.
     */
    var dataColor: DataColorBean? = null

    init {
        // THEME defaults to 2 when no preference is stored. This runs only in init, so a later
        // theme change is not seen by an existing provider.
        val theme = PreferenceStore.instance.getInt("THEME", 2)
        dataColor = HealthDataStore.loadDataColor(theme)
    }

    override fun resLayout(): Int {
        // Uses the first stored ZdDialInfo. When none exists, a fresh instance with an incremented
        // id is used, and its default width and height decide the layout.
        val zdDialInfo: ZdDialInfo = ZdDialInfo().queryFirst()
                ?: ZdDialInfo().also { it.id = it.incrementaID() }
        val dialWidth: Int = zdDialInfo.dialWidth
        val dialHeight: Int = zdDialInfo.dialHeight

        // Only an exact 172x320 size gets the dedicated layout; every other size, including
        // 410x502, uses the generic one.
        return if (dialWidth == 172 && dialHeight == 320) {
            R.layout.item_scroll_picker_dial_design_172_320
        } else {
            R.layout.item_scroll_picker_dial_design
        }
    }

    override fun onBindView(view: View, item: Any?, position: Int) {
        // The nullable cast accepts null but throws ClassCastException for any other non-entity
        // type. A null item leads to the INVISIBLE branch at the end.
        val itemData: DialDesignEntity? = item as DialDesignEntity?
        val layout: LinearLayout = view.findViewById(R.id.ll_dial_design_item)
        // The background layout is coloured on every bind, even when the item is null, so empty
        // slots keep the themed backdrop.
        val layoutBg: RelativeLayout = view.findViewById(R.id.item_dial_layout_bg)
        // Falls back to the literal hex value when the theme colour set or its field is null.
        val hexColor: String? = dataColor?.lightWhiteBackColor ?: "#96a2b0"
        // hexColor is non-null after the elvis, so only an empty string from the theme selects
        // white. Any other text goes to Color.parseColor, which throws IllegalArgumentException if
        // it is not a valid colour string.
        layoutBg.setBackgroundColor(
                if ((hexColor == null || hexColor == "") && TextUtils.isEmpty(
                                hexColor
                        )
                ) ContextCompat.getColor(view.context, R.color.white) else Color.parseColor(
                        hexColor
                )
        )
        // apply makes the entity's fields readable without qualification inside, and the run
        // branch below handles a null item.
        itemData?.apply {
            layout.visibility = View.VISIBLE
            // All setters below configure this one DialCustomView, looked up again on each bind.
            val dialDesignView: DialCustomView = view.findViewById(R.id.dcv_dial_design_item_icon)
            // The element count comes from the picker position shifted by one, not from
            // dialPointerElementCount or dialNumberElementCount. Position 1 gives 0, position 4
            // gives 3, and position 0 gives -1.
            val value = position - 1
            dialDesignView.apply {
                tag = value
                // pos is assigned only in the pointer branch, where it picks the scale image.
                val pos: Int
                // Pointer dials use the scale, hour hand, second hand and second-hand colour;
                // number dials use only the number tint.
                if (itemData.isPointer) {
                    val scaleRes = dialScaleSerial
                    // Pointer series are stored 1-based while the image lists are 0-based. Series
                    // 1 selects items[0] and series 6 selects items[5]; a series outside 1..6
                    // makes the lookup below throw IndexOutOfBoundsException.
                    val pointerHourRes = dialPointerSerial - 1
                    val pointerSecondColor = dialPinterTintColor
                    val hasScale: Boolean
                    // A scale series of -1, the entity default, means no scale. hasScale turns
                    // false and pos is set to 0, which keeps scaleItems[pos] in range.
                    if (scaleRes == -1) {
                        hasScale = false
                        pos = 0
                    } else {
                        hasScale = true
                        pos = scaleRes
                    }
                    // The dial size is read from storage again on every pointer bind, with the
                    // same fallback as resLayout, so layout and image sets follow the same stored
                    // size.
                    val resInfo: ZdDialInfo = ZdDialInfo().queryFirst()
                            ?: ZdDialInfo().also { it.id = it.incrementaID() }
                    val dialWidth: Int = resInfo.dialWidth
                    val dialHeight: Int = resInfo.dialHeight
                    // Hand images, one per pointer series 1..6. Only pic_color (hour hand) and
                    // pic_highColor (second hand) are read here, and this method ignores the
                    // selected flags.
                    val items: List<DialColorItem> = when {
                        // 172x320 dials get their own hand images. 410x502 has no hand branch here
                        // and takes the generic set.
                        dialWidth == 172 && dialHeight == 320 -> {
                            listOf(
                                    DialColorItem(
                                            selected = true,
                                            serial = 1,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_pointer_hour1_172_320,
                                            pic_highColor = R.mipmap.dial_design_pointer_second1_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 2,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_pointer_hour2_172_320,
                                            pic_highColor = R.mipmap.dial_design_pointer_second2_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 3,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_pointer_hour3_172_320,
                                            pic_highColor = R.mipmap.dial_design_pointer_second3_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 4,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_pointer_hour4_172_320,
                                            pic_highColor = R.mipmap.dial_design_pointer_second4_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 5,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_pointer_hour5_172_320,
                                            pic_highColor = R.mipmap.dial_design_pointer_second5_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 6,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_pointer_hour6_172_320,
                                            pic_highColor = R.mipmap.dial_design_pointer_second6_172_320
                                    )
                            )
                        }
                        else -> {
                            // Generic hand images for every other size, in the same series order
                            // as the 172x320 list.
                            listOf(
                                    DialColorItem(
                                            selected = true,
                                            serial = 1,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_pointer_hour1,
                                            pic_highColor = R.mipmap.dial_design_pointer_second1
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 2,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_pointer_hour2,
                                            pic_highColor = R.mipmap.dial_design_pointer_second2
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 3,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_pointer_hour3,
                                            pic_highColor = R.mipmap.dial_design_pointer_second3
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 4,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_pointer_hour4,
                                            pic_highColor = R.mipmap.dial_design_pointer_second4
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 5,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_pointer_hour5,
                                            pic_highColor = R.mipmap.dial_design_pointer_second5
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 6,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_pointer_hour6,
                                            pic_highColor = R.mipmap.dial_design_pointer_second6
                                    )
                            )
                        }
                    }
                    // Scale images indexed by pos 0..5. These entries have no pic_highColor, and
                    // only pic_color is read.
                    val scaleItems: List<DialColorItem> = when {
                        // There are three size cases for scales but only two for hands, so 410x502
                        // gets its own scale set but not its own hand set.
                        dialWidth == 172 && dialHeight == 320 -> {
                            listOf(
                                    DialColorItem(
                                            selected = false,
                                            serial = 0,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_scale_type1_0_172_320
                                    ),
                                    DialColorItem(
                                            selected = true,
                                            serial = 1,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_scale_type1_1_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 2,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_scale_type1_2_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 3,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_scale_type1_3_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 4,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_scale_type1_4_172_320
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 5,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_172_320,
                                            pic_select = R.mipmap.dial_design_scale_item_select_172_320,
                                            pic_color = R.mipmap.dial_design_scale_type1_5_172_320
                                    )
                            )
                        }

                        dialWidth == 410 && dialHeight == 502 -> {
                            // For 410x502, each index maps to a different scale type image (type1
                            // to type6), while the other two lists map indices to variants of
                            // type1.
                            listOf(
                                    DialColorItem(
                                            selected = false,
                                            serial = 0,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_410_502,
                                            pic_select = R.mipmap.dial_design_scale_item_select_410_502,
                                            pic_color = R.mipmap.dial_design_scale_type1_0_410_502
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 1,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_410_502,
                                            pic_select = R.mipmap.dial_design_scale_item_select_410_502,
                                            pic_color = R.mipmap.dial_design_scale_type2_0_410_502
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 2,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_410_502,
                                            pic_select = R.mipmap.dial_design_scale_item_select_410_502,
                                            pic_color = R.mipmap.dial_design_scale_type3_0_410_502
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 3,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_410_502,
                                            pic_select = R.mipmap.dial_design_scale_item_select_410_502,
                                            pic_color = R.mipmap.dial_design_scale_type4_0_410_502
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 4,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_410_502,
                                            pic_select = R.mipmap.dial_design_scale_item_select_410_502,
                                            pic_color = R.mipmap.dial_design_scale_type5_0_410_502
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 5,
                                            pic_no = R.mipmap.dial_design_scale_item_bg_410_502,
                                            pic_select = R.mipmap.dial_design_scale_item_select_410_502,
                                            pic_color = R.mipmap.dial_design_scale_type6_0_410_502
                                    )
                            )
                        }
                        else -> {
                            // Generic scale set. Index 1 is marked selected as in the 172x320
                            // list, but this method does not read the flag.
                            listOf(
                                    DialColorItem(
                                            selected = false,
                                            serial = 0,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_scale_type1_0
                                    ),
                                    DialColorItem(
                                            selected = true,
                                            serial = 1,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_scale_type1_1
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 2,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_scale_type1_2
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 3,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_scale_type1_3
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 4,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_scale_type1_4
                                    ),
                                    DialColorItem(
                                            selected = false,
                                            serial = 5,
                                            pic_no = R.mipmap.dial_design_scale_item_bg,
                                            pic_select = R.mipmap.dial_design_scale_item_select,
                                            pic_color = R.mipmap.dial_design_scale_type1_5
                                    )
                            )
                        }
                    }
                    // The dial mode is set first, then the element count, scale, hands and
                    // second-hand colour for that mode.
                    setPointerDial()
                    // value is the position-derived count from above, not a field of the entity.
                    setPointerDialElementCount(value)
                    // The index-0 scale image is still passed when hasScale is false.
                    setPointerDialScale(hasScale, scaleItems[pos].pic_color)
                    // When dialPointerSerial is 1, the entity default, this takes the first hand
                    // image; 0 or values above 6 make this index throw.
                    setPointerDialHour(items[pointerHourRes].pic_color)
                    // The second-hand image follows dialPointerSerial, the same as the hour hand.
                    setPointerDialSecond(items[pointerHourRes].pic_highColor)
                    // The second-hand colour comes from dialPinterTintColor, which the presenter
                    // loads from dialPointerSecondColor.
                    setPointerDialSecondColor(pointerSecondColor)
                } else {
                    // Number dials ignore the scale and pointer series; only dialNumberTintColor
                    // colours the numbers.
                    val numDialColor = dialNumberTintColor
                    setNumberDial()
                    // Uses the same position-derived count as the pointer branch.
                    setNumDialElementCount(value)
                    setNumDialNumColor(numDialColor)
                }
                // Element states are rebuilt on each bind from dialElementList, keeping only each
                // element's kind. The selected flag and name are dropped, so every listed element
                // is passed, and an empty list yields an empty state list.
                val dialElementStates = arrayListOf<DialCustomView.DialElementState>()
                dialElementList.forEach {
                    dialElementStates.add(DialCustomView.DialElementState(it.element))
                }
                setDialElementList(dialElementStates)
                // The element tint and background apply in both modes. bgBitmap may be null, as
                // for new dials, where the presenter sets none.
                setDialElementColor(dialElementTintColor)
                setDialBg(bgBitmap)
            }
        } ?: run {
            // A null item hides the content with INVISIBLE rather than GONE, so the slot keeps its
            // size in the picker.
            layout.visibility = View.INVISIBLE
        }
    }

    override fun updateView(itemView: View, selected: Boolean) {
        val dialDesignView: DialCustomView = itemView.findViewById(R.id.dcv_dial_design_item_icon)
    }
}
