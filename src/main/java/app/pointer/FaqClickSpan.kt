package app.pointer

import android.app.Activity
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.core.IntentExtras
import app.util.AppUtils
import com.dradanor.orunningplus.function.web.WebViewActivity

/**
 * The FAQ mark in the hand-alignment text ([text] is the character it covers): a tap opens the
 * FAQ page (Remote Config "faq_url") in WebViewActivity.
 */
class FaqClickSpan(val text: String, private val activity: Activity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(IntentExtras.WEB_URL, AppUtils.getRemoteConfigString("faq_url"))
        activity.startActivity(intent)
    }
}
