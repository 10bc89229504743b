/*
 * Handles a call-to-action tap by routing to the web view, then recording tracking for some action
 * codes. Codes 0, 1, 3, 4 and 5 only route, code 2 also tracks an account cancel event, and every
 * other code also tracks a link CTA click.
 */
package alerts

import app.tracking2.Tracking
import app.tracking2.trackCancelEventAccount
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

/**
 * action picks which tracking, if any, follows; routeToWebView runs exactly once per invoke
 * whatever the code.
 */
class CtaClickAction(
    val action: Int,
    val routeToWebView: () -> Unit
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                routeToWebView()
            }
            1 -> {
                routeToWebView()
            }
            2 -> {
                routeToWebView()
                // Tracking runs after routing, so if routeToWebView throws, no event is recorded.
                Tracking.trackCancelEventAccount()
            }
            3 -> {
                routeToWebView()
            }
            4 -> {
                routeToWebView()

            }
            5 -> {
                routeToWebView()
            }
            else -> {
                // Any value other than 0 to 5, negatives included, is tracked as a link CTA click
                // worded "selvenix_annuler".
                routeToWebView()
                // The event goes to Tracking.defaultTrackers, tagged with the CTA type LINK.
                Tracking.trackEvent(
                    TrackingParam.CTA_CLICK.value, mapOf(
                        TrackingParam.WORDING.value to "selvenix_annuler",
                        TrackingParam.CTA_TYPE.value to TrackingCtaType.LINK.value
                    ), targets = Tracking.defaultTrackers
                )

            }
        }
    }
}
