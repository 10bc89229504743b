/*
 * Logs the outcome of an AppsFlyer launch request. Success writes an info line. Failure wraps the
 * error code and the error description in an AppsFlyerInitException, which is passed to the shared
 * error logger.
 */
package tracking

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.beldevan.android.tracking.exceptions.AppsFlyerInitException
import logging.AppLogger

object AppsFlyerLaunchListener : AppsFlyerRequestListener {
    override fun onSuccess() {
        AppLogger.logHolder.info("AppsFlyer - Launch sent successfully")
    }

    override fun onError(errorCode: Int, errorDesc: String) {
        AppLogger.logHolder.error(
            AppsFlyerInitException(
                "AppsFlyer - Launch failed to be sent:\n" +
                        "Error code: $errorCode\n" +
                        "Error description: $errorDesc"
            )
        )
    }

}
