/*
 * Makes a span of text open a web page. On click it logs the event, builds an intent for
 * WebViewActivity carrying the span's URL under StoragePaths.EXTRA_URL, and starts it from the
 * ShieldActivity passed in.
 */
package app.shield.link

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.core.StoragePaths
import app.util.AppLogger
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.shield.ShieldActivity
import com.dradanor.orunningplus.function.web.WebViewActivity

/*
 * 功能 跳转到web页面新的ClickableSpan
 */
class ShieldLinkSpan(private val activity:ShieldActivity, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppLogger.log("点击事件")
        // The intent is built with the application context but started from the activity.
        val intent = Intent(OSportApplication.getContext(), WebViewActivity::class.java)
        intent.putExtra(StoragePaths.EXTRA_URL, url)
        activity.startActivity(intent)
    }

}
