/*
 * Shows the binding screen for one business card platform, chosen by the integer
 * "BusinessCardType" extra, and reacts to image picks and bus events. initView reads the type,
 * titles the toolbar, registers with the event bus and applies theme colors. It also attaches
 * listener objects for the back icon, card image, tutorial link and send button, and the send
 * button starts disabled. An activity result with RESULT_OK and the code held in requestCode hands
 * the returned image URI to QrCodeDecodeTask. Events of type "set_name_card_type_return" go to
 * CardTypeEventRunnable, and the bus registration is released in onDestroy.
 */
package com.dradanor.orunningplus.function.businessCard

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.core.ViewIds
import app.businesscard.CardImageClickListener
import app.businesscard.CardTypeEventRunnable
import app.businesscard.FinishWechatClickListener
import app.businesscard.OpenFaqWebClickListener
import app.businesscard.QrCodeDecodeTask
import app.businesscard.SendCardClickListener
import app.event.MessageEvent
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WechatBusinessCardActivity : BaseActivity() {

    companion object {
        /**
         * Type used when the launching intent carries no BusinessCardType extra. The value 8
         * selects the "other" title.
         */
        const val DEFAULT_CARD_TYPE = 8
    }

    @JvmField
    var cardType: Int = 8
    @JvmField
    var cardText: String? = null
    /**
     * Request code matched in onActivityResult. Only results carrying this code are decoded as a
     * QR image.
     */
    var requestCode = 2

    override fun initView() {
        // Types 0 through 8 each select a toolbar title string below. Any other value leaves the
        // title unchanged.
        cardType = intent.getIntExtra("BusinessCardType", DEFAULT_CARD_TYPE)
        if (cardType == 0) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_wechat)
            }
        }
        else if (cardType == 1) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_qq)
            }
        }
        else if (cardType == 2) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_facebook)
            }
        }
        else if (cardType == 3) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_whatsapp)
            }
        }
        else if (cardType == 4) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_x)
            }
        }
        else if (cardType == 5) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_instagram)
            }
        }
        else if (cardType == 6) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_line)
            }
        }
        else if (cardType == 7) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_skype)
            }
        }
        else if (cardType == 8) {
            val card_title = findViewById<ToolbarTextView?>(ViewIds.toolbar_title)
            if (card_title != null) {
                card_title.text = OSportApplication.context.resources.getString(R.string.notification_other)
            }
        }
        // Registered here and unregistered in onDestroy, so onGetEvent receives bus events only
        // between these two points.
        registerEventBus(this)
        if (getThemeColor()?.globalTextColor != null) {
            val isCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // A theme named "white" with a custom theme color keeps the toolbar's existing colors.
            // Otherwise, empty nav color strings fall back to the white color resource and other
            // values are parsed with Color.parseColor.
            if (!((getThemeColor()?.themeName == "white") && isCustom)) {
                findViewById<RelativeLayout>(ViewIds.toolbar).setBackgroundColor(if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(
                        getThemeColor()?.navBackColor)) ContextCompat.getColor(OSportApplication.context, R.color.white) else Color.parseColor(getThemeColor()?.navBackColor))
                findViewById<ToolbarTextView>(ViewIds.toolbar_title).setTextColor(
                    if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) ContextCompat.getColor(OSportApplication.context, R.color.white) else Color.parseColor(
                        getThemeColor()?.navTextColor
                    ))
            }
            val colors: IntArray?
            findViewById<ThemeTextView>(ViewIds.tv_name_business_card_wechat).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_businesscard_binding_steps_title).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_businesscard_binding_steps_desc2).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(ViewIds.tv_businesscard_binding_steps_desc3).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor))
            // Two background colors give a left-to-right gradient. Any other count, combined with
            // a non-empty theme name, gives a solid color from the first entry.
            if (backGroundColorLists?.size == 2) {
                colors = intArrayOf(AppUtils.parseColor(backGroundColorLists?.get(0)),
                                    AppUtils.parseColor(backGroundColorLists?.get(1)))
                val bgDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                findViewById<RelativeLayout>(ViewIds.rl_settings_wechat_business_card_bgk).background = bgDrawable
            } else if (getThemeColor()?.themeName != "") {
                findViewById<RelativeLayout>(ViewIds.rl_settings_wechat_business_card_bgk).setBackgroundColor(
                    AppUtils.parseColor(backGroundColorLists?.get(0)))
            }
        }
        if (getThemeColor()?.navImageColor != null) {
            // The back icon is tinted for every theme not named "white", and an empty
            // navImageColor uses the white color resource.
            if (getThemeColor()?.themeName != "white") {
                findViewById<ImageView>(ViewIds.iv_back).setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navImageColor)) ContextCompat.getColor(OSportApplication.context, R.color.white) else Color.parseColor(
                        getThemeColor()?.navImageColor))
            }
        }
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(FinishWechatClickListener(this))
        findViewById<ImageView>(ViewIds.iv_business_card).setOnClickListener(
            CardImageClickListener(this))
        findViewById<ToolbarTextView>(ViewIds.tv_businesscard_tutorial).setOnClickListener(
            OpenFaqWebClickListener(this))
        findViewById<ThemeTextView>(ViewIds.tv_businesscard_binding).setOnClickListener(
            SendCardClickListener(this))
        // Starts disabled, and a disabled view does not dispatch clicks, so SendCardClickListener
        // cannot fire until the button is enabled again.
        findViewById<ThemeTextView>(ViewIds.tv_businesscard_binding).setEnabled(false)
        // Assigning flags replaces the whole Paint flag set, which clears anti-aliasing. The next
        // line turns anti-aliasing back on while the underline stays.
        findViewById<ToolbarTextView>(ViewIds.tv_businesscard_tutorial).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<ToolbarTextView>(ViewIds.tv_businesscard_tutorial).paint.isAntiAlias = true
        findViewById<ToolbarTextView>(ViewIds.tv_businesscard_tutorial).setTextColor(
            ContextCompat.getColor(
                OSportApplication.context, R.color.pickerview_timebtn_nor))
        findViewById<ThemeTextView>(ViewIds.tv_businesscard_binding).setTextColor(
            ContextCompat.getColor(OSportApplication.context, R.color.white))
        // Logs the card type resolved from the intent.
        AppLogger.i("输出type==$cardType")
    }

    override fun initInfo() {

    }

    override fun getLayoutId(): Int = R.layout.activity_wechat_business_card

    override fun initData() {

    }

    override fun onClick(v: View) {
    }

    /**
     * The parameter requestCode shadows the field, so the field is read through this.requestCode.
     * A missing intent or URI still reaches QrCodeDecodeTask, as a null imageUri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == RESULT_OK) {
            if(requestCode == this.requestCode) {
                val imageUri = data?.data
                // onActivityResult runs on the main thread, so runOnUiThread executes the task
                // immediately rather than queueing it.
                runOnUiThread(QrCodeDecodeTask(this, imageUri))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unregistering after super.onDestroy stops bus deliveries to this instance once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, and events with any other messageType
     * are ignored. Because delivery is already on the main thread, runOnUiThread runs
     * CardTypeEventRunnable immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        if ("set_name_card_type_return" == event.messageType) {
            runOnUiThread(CardTypeEventRunnable(event, this))
        }
    }
}
