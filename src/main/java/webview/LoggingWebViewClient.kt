/*
 * Web client that calls the library's handlers first, keeping its page-state tracking intact. It
 * then logs each page start at debug level and each HTTP error response as an error carrying the
 * URL and status code.
 */
package webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import logging.AppLogger
import com.beldevan.android.exception.HwWebViewException
import com.google.accompanist.web.AccompanistWebViewClient

class LoggingWebViewClient : AccompanistWebViewClient() {
  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    AppLogger.d("Page started loading for $url")
  }

  override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
    super.onReceivedHttpError(view, request, errorResponse)
    // A null request or response shows up as "null" in the message rather than failing.
    AppLogger.e(HwWebViewException("Received error for ${request?.url}, ${errorResponse?.statusCode}"))
  }
}
