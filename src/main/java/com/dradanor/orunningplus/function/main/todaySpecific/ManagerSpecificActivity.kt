/*
 * Lets the user choose which health cards appear on the Today page. initData decodes a card
 * bitmask (card k at bit k - 1) into the enabled cards and, when a watch is bound, the supported
 * but not enabled cards, which are stored negated. Each list gets its own ManagerSpecificAdapter
 * in a one-column RecyclerView. initView wires the back and save buttons to listener classes and
 * applies theme colors to the toolbar, titles and header. isBitSet and setBit do all the bit work.
 */
package com.dradanor.orunningplus.function.main.todaySpecific

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.device.sync.UserDataStore
import app.main.todayspecific.ManagerSpecificCloseClickListener
import app.main.todayspecific.ManagerSpecificSaveClickListener
import app.main.todayspecific.SpecificAddItemClick
import app.main.todayspecific.SpecificRemoveItemClick
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.DeviceFeatureSettings
import app.util.PreferenceStore
import app.util.AppUtils
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.base.BaseActivity
import kotlinx.android.synthetic.main.activity_manager_specific.*

class ManagerSpecificActivity() : BaseActivity() {
    var enabledItems: MutableList<Int> = ArrayList()
    // Supported cards that are not enabled, negated; the adapter reads the sign to choose the add
    // badge.
    var optionItems: MutableList<Int> = ArrayList()
    // Cards the bound watch supports; filled only when a device is bound, then reduced to those
    // not in enabledItems.
    var deviceItems: MutableList<Int> = ArrayList()
    var enableAdapter: ManagerSpecificAdapter? = null
    var optionAdapter: ManagerSpecificAdapter? = null
    // Read once when the activity object is constructed; the value DEFAULT_FLAG (0) switches
    // initData to the default or saved card masks.
    var deviceFunction = PreferenceStore.getInt(
        "oplayer_device_function", DEFAULT_FLAG
    )
    /** 0 while the watch reports no features (the card set is saved as HOME_FUNCTION_DEFAUL), else 1. */
    val entryType: Int
        get() = if (deviceFunction == DEFAULT_FLAG) 0 else 1

    override fun getLayoutId(): Int {
        return R.layout.activity_manager_specific
    }

    override fun initView() {
        iv_back.setOnClickListener(ManagerSpecificCloseClickListener(this))
        toolbar_save.setOnClickListener(ManagerSpecificSaveClickListener(this))

        // The toolbar, titles and header are restyled only when the theme has a globalTextColor;
        // the back icon below is handled separately under navImageColor.
        themeColor?.globalTextColor?.let{
            val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom
            // Toolbar colors are skipped only for the white theme when custom theme colors are on;
            // an empty navBackColor falls back to white.
            if (themeColor?.themeName != "white" || !isThemeColorCustom) {
                val navBackColor = themeColor?.navBackColor
                toolbar.setBackgroundColor(
                    if (TextUtils.isEmpty(navBackColor)) Color.WHITE else Color.parseColor(navBackColor)
                )
                val navTextColor = themeColor?.navTextColor
                toolbar_title.setTextColor(
                    if (navTextColor == "" && TextUtils.isEmpty(navTextColor)) Color.WHITE else Color.parseColor(navTextColor)
                )
                val saveTextColor = themeColor?.navTextColor
                toolbar_save.setTextColor(
                    if (saveTextColor == "" && TextUtils.isEmpty(saveTextColor)) Color.WHITE else Color.parseColor(saveTextColor)
                )
            }
            tv_manager.setTextColor(AppUtils.parseColor( themeColor?.globalTextColor))
            tv_manager2.setTextColor(
                AppUtils.parseColor( themeColor?.globalTextColor)
            )
            // Exactly two colors give a left-to-right gradient behind the header; any other count
            // uses the first entry as a solid fill.
            if (backGroundColorLists?.size == 2) {
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        AppUtils.parseColor(backGroundColorLists?.get(0)),
                        AppUtils.parseColor(backGroundColorLists?.get(1)),
                    )
                )
                tv_manager_bgk.background = drawable
            }else{
                tv_manager_bgk.setBackgroundColor(
                    AppUtils.parseColor(backGroundColorLists?.get(0))
                )
            }
        }
        themeColor?.navImageColor?.let {
            if (themeColor?.themeName != "white") {
                val navImageColor = themeColor?.navImageColor
                iv_back.setColorFilter(
                    if (navImageColor != "" || !TextUtils.isEmpty(navImageColor)) Color.parseColor(navImageColor) else Color.WHITE
                )
            }
        }

    }

    override fun initData() {
        // The default layout takes the alternate flags as they are; otherwise the watch flags are
        // translated to card bits by watchCards.
        val isDefaultLayout = DeviceFeatureSettings.isDefaultLayout()
        var saveEnableState = if (!isDefaultLayout) {
            watchCards(DeviceFeatureSettings.getFunctionFlags())
        } else {
            DeviceFeatureSettings.getFunctionFlagsAlt()
        }

        // With no reported device function the mask is replaced: default flags for the default
        // layout, else the saved HOME_FUNCTION_DEFAUL_EDIT value, whose fallback 1 enables only
        // heart rate.
        if (deviceFunction == 0) {
            saveEnableState = DeviceFeatureSettings.getDefaultFlags()
            if (!isDefaultLayout) {
                saveEnableState = PreferenceStore.getInt("HOME_FUNCTION_DEFAUL_EDIT", 1)
            }
        }

        AppLogger.log("输出saveEnableState==$saveEnableState")
        // Card k is enabled when bit k - 1 is set, e.g. mask 131 (0b10000011) enables heart rate,
        // sleep and weight, giving [1, 2, 8]; bit 5 is not read here.
        val hr = isBitSet(0, saveEnableState)
        val sleep = isBitSet(1, saveEnableState)
        val temp = isBitSet(2, saveEnableState)
        val spo2 = isBitSet(3, saveEnableState)
        val bp = isBitSet(4, saveEnableState)
        val stress = isBitSet(6,saveEnableState)
        val weight = isBitSet(7,saveEnableState)
        val ecg = isBitSet(8,saveEnableState)
        val glucose = isBitSet(9,saveEnableState)

        // Female cycle (card 6) ignores the mask and depends only on these two settings; the
        // device list uses the same test, so card 6 is never offered as an option unless they
        // change between reads.
        val female_cycle = if(DeviceFeatureSettings.flagValue=="0" &&DeviceFeatureSettings.isFlagEnabled
        ){1}else{ 0}
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        if (hr) enabledItems.add(1)
        if (sleep) enabledItems.add(2)
        if (temp) enabledItems.add(3)
        if (spo2) enabledItems.add(4)
        if (bp) enabledItems.add(5)
        if (female_cycle!=0) enabledItems.add(6)
        if (stress) enabledItems.add(7)
        if (weight) enabledItems.add(8)
        if (ecg) enabledItems.add(9)
        if (glucose) enabledItems.add(10)
        enabledItems = enabledItems.distinct().toMutableList()

        // Without a bound device deviceItems stays empty, so no options are listed.
        if (deviceInfo.isBind) {
            var position = watchCards(DeviceFeatureSettings.getFunctionFlags())
            // With no reported device function the raw flags are used untranslated and the larger
            // of them and the stored specific position wins, e.g. 5 against 7 gives 7, while 9
            // against 7 gives 9 and saves 9 as SPECIFIC_MODEL_FIT.
            if (deviceFunction == 0) {
                position = DeviceFeatureSettings.getFunctionFlags()
                if (position < DeviceFeatureSettings.getSpecificPosition()) {
                    position = DeviceFeatureSettings.getSpecificPosition()
                } else {
                    PreferenceStore.putValue("SPECIFIC_MODEL_FIT", position)
                }
            }
            AppLogger.log("position $position++${DeviceFeatureSettings.getSpecificPosition()}++$deviceFunction")

            val databaseHr = isBitSet(0, position)
            val databaseSleep = isBitSet(1, position)
            val databaseTemp = isBitSet(2, position)
            val databaseSpo2 = isBitSet(3, position)
            val databaseBp = isBitSet(4, position)
            val databaseStress = isBitSet(6, position)
            val databaseweight = isBitSet(7, position)
            val databaseecg = isBitSet(8, position)
            val databaseglucose = isBitSet(9, position)
            val databaseFemaleCycle = if (DeviceFeatureSettings.flagValue == "0" && DeviceFeatureSettings.isFlagEnabled) 1 else 0
            if (databaseHr) deviceItems.add(1)
            if (databaseSleep) deviceItems.add(2)
            if (databaseTemp) deviceItems.add(3)
            if (databaseSpo2) deviceItems.add(4)
            if (databaseBp) deviceItems.add(5)
            if (databaseFemaleCycle!=0) deviceItems.add(6)
            if (databaseStress) deviceItems.add(7)
            if (databaseweight) deviceItems.add(8)
            if (databaseecg) deviceItems.add(9)
            if (databaseglucose) deviceItems.add(10)
            deviceItems = deviceItems.distinct().toMutableList()
        }

        // On a MutableList<Int> remove takes the element, not an index, so enabled card numbers
        // are dropped from deviceItems by value.
        for (enabled in enabledItems) {
            deviceItems.remove(enabled)
        }
        // Items not yet enabled are stored negated
        for (deviceInfo in deviceItems) {
            optionItems.add("-$deviceInfo".toInt())
        }
        // Taps on enabled rows go to SpecificAddItemClick and taps on option rows to
        // SpecificRemoveItemClick.
        enableAdapter = ManagerSpecificAdapter(R.layout.item_manager_specific, enabledItems)
        AppLogger.log("输出results==$enabledItems")
        enableAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rv_enable_motion.layoutManager = GridLayoutManager(this, 1)
        rv_enable_motion.adapter = enableAdapter
        enableAdapter?.setOnItemClickListener(SpecificAddItemClick(this))

        optionAdapter = ManagerSpecificAdapter(R.layout.item_manager_specific, optionItems)
        AppLogger.log("输出results===$enabledItems")
        optionAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rv_option_motion.layoutManager = GridLayoutManager(this, 1)
        rv_option_motion.adapter = optionAdapter
        optionAdapter?.setOnItemClickListener(SpecificRemoveItemClick(this))

    }

    override fun onClick(v: View) {}
    override fun initInfo() {}

    /**
     * The cards that the watch's feature bits allow (as BleManager stores them: 0 heart rate,
     * 1 blood pressure, 2 blood oxygen, 3 temperature, 13 stress; the Today page reads them so),
     * as card bits (card k at bit k - 1): sleep always, weight as weight_mgmt_status allows.
     */
    private fun watchCards(flags: Int): Int {
        val weightStatus = AppUtils.getRemoteConfigString("weight_mgmt_status")
        // Starts from 0b10 so sleep (card 2, bit 1) is always set, and watch bit 0 (heart rate)
        // maps to card bit 0; e.g. flags 8193 (bits 0 and 13) give 0b1000011 = 67, then 195 once
        // weight is allowed.
        var cards = setBit(isBitSet(0, flags), 0, 0b10)
        cards = setBit(isBitSet(3, flags), 2, cards)
        cards = setBit(isBitSet(2, flags), 3, cards)
        cards = setBit(isBitSet(1, flags), 4, cards)
        cards = setBit(isBitSet(13, flags), 6, cards)
        // Weight (card bit 7) is on when weight_mgmt_status is empty or parses to 1, and is
        // cleared for any other number.
        return setBit(weightStatus.isEmpty() || weightStatus.toInt() == 1, 7, cards)
    }

    fun isBitSet(bit: Int, value: Int): Boolean {
        return (value shr bit) and 1 == 1
    }

    // Sets the bit when on is true and clears it otherwise, so the result never depends on that
    // bit's previous state; e.g. setBit(false, 1, 3) returns 1.
    fun setBit(on: Boolean, bit: Int, value: Int): Int {
        return if (on) (value or (1 shl bit)) else (value and (1 shl bit).inv())
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
