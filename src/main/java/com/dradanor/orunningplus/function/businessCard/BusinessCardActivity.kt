/*
 * Shows a settings screen that lists business card platforms as tappable rows. The rows are
 * recolored from the active theme and filtered by a stored bitmask. All the work happens in
 * initView. It sets the toolbar title, applies theme colors to the toolbar, labels and background,
 * and attaches one click listener per row. It then hides each row whose bit is clear in the
 * integer stored under "supported_business_card_types_return", using isBitSet for each test. The
 * other lifecycle overrides are empty.
 */
package com.dradanor.orunningplus.function.businessCard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.core.ViewIds
import app.businesscard.CardType0ClickListener
import app.businesscard.CardType1ClickListener
import app.businesscard.CardType2ClickListener
import app.businesscard.CardType3ClickListener
import app.businesscard.CardType4ClickListener
import app.businesscard.CardType5ClickListener
import app.businesscard.CardType6ClickListener
import app.businesscard.CardType7ClickListener
import app.businesscard.CardType8ClickListener
import app.businesscard.FinishActivityClickListener
import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

class BusinessCardActivity : BaseActivity() {
    companion object {
        /**
         * Fallback for the stored bitmask when no value is saved. With 0 every bit is clear, so
         * every platform row ends up hidden.
         */
        const val DEFAULT_CARD_TYPE = 0
    }

    override fun initView() {
        // The lookup is nullable, so a layout without a toolbar title view is tolerated; the title
        // is set only when the view exists.
        val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
        if (card_title != null) {
            card_title.text = OSportApplication.context.resources.getString(R.string.settings_businesscard)
        }

        // Theme coloring runs only when the theme defines a global text color. The toolbar, label
        // and background styling below all sit inside this check.
        if (getThemeColor()?.globalTextColor != null) {
            val isCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // When the theme is named "white" and a custom theme color is configured, the toolbar
            // keeps its existing colors. Every other combination recolors it.
            if (!((getThemeColor()?.themeName == "white") && isCustom)) {
                // An empty navBackColor falls back to white; otherwise the string is parsed with
                // Color.parseColor. The title color on the next line follows the same rule with
                // navTextColor.
                findViewById<RelativeLayout>(ViewIds.toolbar).setBackgroundColor(if(getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor)) Color.WHITE else Color.parseColor(getThemeColor()?.navBackColor))
                findViewById<ToolbarTextView>(ViewIds.toolbar_title).setTextColor(if(getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) Color.WHITE else Color.parseColor(
                    getThemeColor()?.navTextColor))
            }
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_wechat).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_qq).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_facebook).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_x).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_skype).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_whatsapp).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_instagram).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_line).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_other).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            val colors: IntArray?
            if (backGroundColorLists?.size == 2) {
                colors = intArrayOf(AppUtils.parseColor(backGroundColorLists?.get(0)), AppUtils.parseColor(backGroundColorLists?.get(1)))
                val bgDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                findViewById<RelativeLayout>(ViewIds.rl_settings_business_card_bgk)
                    .setBackground(bgDrawable)
            } else if (getThemeColor()?.themeName != "") {
                findViewById<RelativeLayout>(ViewIds.rl_settings_business_card_bgk)
                    .setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))
            }
        }

        if (getThemeColor()?.navImageColor != null) {
            // The back icon is tinted only for themes not named "white", and an empty
            // navImageColor tints it white.
            if (getThemeColor()?.themeName != "white") {
                findViewById<ImageView>(ViewIds.iv_back).setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) Color.WHITE else Color.parseColor(
                    getThemeColor()?.navImageColor))
            }
        }
        // Each row gets its own listener class, numbered to match the bit checked for that row
        // below. For example, the wechat row uses CardType0ClickListener and bit 0.
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(FinishActivityClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_wechat).setOnClickListener(CardType0ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_qq).setOnClickListener(CardType1ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_facebook).setOnClickListener(CardType2ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_whatsapp).setOnClickListener(CardType3ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_x).setOnClickListener(CardType4ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_instagram).setOnClickListener(CardType5ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_linkedin).setOnClickListener(CardType6ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_skype).setOnClickListener(CardType7ClickListener(this@BusinessCardActivity))
        findViewById<RelativeLayout>(ViewIds.rl_business_card_other).setOnClickListener(CardType8ClickListener(this@BusinessCardActivity))

        // Each bit of the stored value marks one supported card type; unsupported entries are hidden
        val supportedCardTypeBitMap = PreferenceStore.getInt("supported_business_card_types_return", DEFAULT_CARD_TYPE)
        // Bits 0 through 8 map in order to the wechat, qq, facebook, whatsapp, x, instagram,
        // linkedin, skype and other rows. For a stored 5 (binary 101), only the wechat and
        // facebook rows stay visible.
        if (!isBitSet(0, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_wechat).visibility = View.GONE
        }

        if (!isBitSet(1, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_qq).visibility = View.GONE
        }

        if (!isBitSet(2, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_facebook).visibility = View.GONE
        }

        if (!isBitSet(3, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_whatsapp).visibility = View.GONE
        }

        if (!isBitSet(4, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_x).visibility = View.GONE
        }

        if (!isBitSet(5, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_instagram).visibility = View.GONE
        }

        if (!isBitSet(6, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_linkedin).visibility = View.GONE
        }

        if (!isBitSet(7, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_skype).visibility = View.GONE
        }
        if (!isBitSet(8, supportedCardTypeBitMap)) {
            findViewById<RelativeLayout>(ViewIds.rl_business_card_other).visibility = View.GONE
        }
    }

    /**
     * Tests one bit by shifting it into the lowest position and masking with 1. Example:
     * isBitSet(3, 10) shifts binary 1010 right by 3 to get 1, and 1 and 1 is 1, so it returns
     * true. isBitSet(0, 10) yields 0 and returns false.
     */
    fun isBitSet(bit: Int, value: Int): Boolean {
        return ((value shr bit) and 1) == 1;
    }

    /**
     * initInfo, initData and onClick are empty here. Taps are handled by the listener objects
     * attached in initView, not by onClick.
     */
    override fun initInfo() {

    }

    /**
     * Layout resource this screen reports to BaseActivity.
     */
    override fun getLayoutId(): Int = R.layout.activity_business_card

    override fun initData() {

    }

    override fun onClick(v: View) {
    }
}
