/*
 * Routes a tapped link to one of two screens, depending on the type the handler was built with,
 * and sends a tracking event before navigating.
 */
package app.responses.detail

import android.net.Uri
import androidx.navigation.NavController
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import app.tracking2.Tracking

class LinkClickHandler(private val type: Int, private val navController: NavController) : Function1<String, Unit> {

    override operator fun invoke(link: String) {
        // Type 0 is the blog branch. Every other value, negative ones included, takes the
        // password-forgotten branch.
        when (type) {
            0 -> {
                Tracking.instance.trackEventWithoutParams("blog", Tracking.defaultTrackers)
                val uri = Uri.parse(link)
                // Two parameters are appended to whatever query the link already has. For example,
                // a query p=1 becomes p=1&utm_source=app-mobile&utm_medium=mobile.
                val url: String = uri.buildUpon().appendQueryParameter("utm_source", "app-mobile").appendQueryParameter("utm_medium", "mobile").build().toString()
                navController.navigate(Destinations.Utils.HWWebView(url))
            }
            else -> {
                Tracking.instance.trackEvent("password_forgotten", mapOf(TrackingParam.EVENT_INFO.value to "onboarding_login"), Tracking.defaultTrackers)
                // The link is passed to the password screen unchanged, without the extra
                // parameters.
                val passwordForgottenUrl: String = link
                navController.navigate(Destinations.Auth.RetrievePassword(passwordForgottenUrl))
            }
        }
    }
}
