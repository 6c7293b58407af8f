package app.web.intercept

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.util.AppLogger
import app.util.AppUtils
import com.just.agentweb.WebViewClient
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.help.suggestion.GiveSuggestionActivity
import com.dradanor.orunningplus.function.web.WebViewActivity

class WebUrlInterceptor(val activity: WebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        request?.let {
            AppLogger.debug("拦截网页加载位置 it.url  ${it.url}")
            val url = it.url.toString()
            AppLogger.debug("拦截网页加载位置  $url")
            // The check uses contains, so the marker matches anywhere in the URL, including inside
            // a query string.
            if (url.contains("vendorapp://feedback")) {
                activity.startTo(GiveSuggestionActivity::class.java)
                return true
            }
            if (url.contains("vendorapp://rate")) {
                AppUtils.openPlayStore(OSportApplication.instance)
                return true
            }
            // Strava's authorize redirect (xs://<package>/stravaRespone?code=...) goes back to the
            // sport details screen under this page, which exchanges the code.
            if (url.startsWith("xs://")) {
                // setPackage keeps the intent within this app. With CLEAR_TOP plus SINGLE_TOP, an
                // existing instance of the target activity gets the intent instead of a new copy
                // being stacked.
                activity.startActivity(Intent(Intent.ACTION_VIEW, it.url).setPackage(activity.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                activity.finish()
                return true
            }
        }
        // A null request skips every check and goes straight to default handling.
        return super.shouldOverrideUrlLoading(view, request)
    }

}
