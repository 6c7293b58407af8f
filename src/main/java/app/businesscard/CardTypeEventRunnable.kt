package app.businesscard

import app.event.MessageEvent
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity

/**
 * The watch answered the card sent to it ("set_name_card_type_return"): 0 means it took the card,
 * which the screen says; anything else is logged.
 */
class CardTypeEventRunnable(
    private val event: MessageEvent,
    private val activity: WechatBusinessCardActivity,
) : Runnable {
    override fun run() {
        val result = event.message as? Int
        AppLogger.log("名片设置结果 $result")
        if (result == 0) activity.showToast(activity.getString(R.string.businesscard_update_complete))
    }
}
