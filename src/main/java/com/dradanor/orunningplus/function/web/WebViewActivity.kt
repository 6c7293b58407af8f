package com.dradanor.orunningplus.function.web

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.core.IntentExtras
import app.web.intercept.WebUrlInterceptor
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

/**
 * The app's web page screen (FAQ, privacy policy, stability, manuals ...): opens the URL in the
 * "url" extra, titled by the "activity_action_title" extra or else by the page's own title.
 * WebUrlInterceptor takes the app's own links (feedback, rate) out of the page.
 */
class WebViewActivity : BaseActivity() {

    lateinit var webView: WebView

    /** The URL this screen opened. */
    var url: String = ""
        private set

    override fun getLayoutId(): Int = R.layout.activity_web_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        webView = findViewById(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebUrlInterceptor(this)
        val title = intent.getStringExtra(ACTION_TITLE)
        initToolbar(title ?: "", true)
        if (title.isNullOrEmpty()) {
            webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                    initToolbar(pageTitle ?: "", true)
                }
            }
        }
    }

    override fun initInfo() {
        url = intent.getStringExtra(IntentExtras.WEB_URL) ?: ""
    }

    override fun initData() {
        if (url.isNotEmpty()) webView.loadUrl(url)
    }

    override fun onClick(v: View) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val ACTION_TITLE = "activity_action_title"
    }
}
