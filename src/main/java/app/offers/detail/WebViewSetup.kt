package app.offers.detail

import android.webkit.WebView

/**
 * Set up on a web view when it is created: pages run their JavaScript.
 */
class WebViewSetup : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.settings.javaScriptEnabled = true
    }
}
