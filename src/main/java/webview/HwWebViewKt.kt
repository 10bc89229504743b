/*
 * Shows a web page under a top bar that has back navigation, a title falling back to a string
 * resource, and a small spinner until loading finishes. The URL is rewritten so http and the app's
 * own scheme load over https. Page starts and HTTP errors are logged through LoggingWebViewClient.
 * When withUserOrientation is set, the activity switches to user-controlled rotation.
 * OrientationLockDisposable then restores the orientation captured on first composition once the
 * flag changes or the screen leaves composition.
 */
package webview

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import loading.HWCircularProgressIndicator as CircularLoadingIndicator
import app.lambdas.TopBarContent
import app.modifiers.screenBase
import app.modifiers.screenContainer
import app.offers.detail.WebViewSetup
import app.tracking2.Tracking
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import androidx.navigation.NavController
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun HWWebView(rootNavController: NavController, url: String, title: String?, withUserOrientation: Boolean) {
    val webUrl = url.replace("http:", "https:").replace("exampleapp:", "https:")
    val state = rememberWebViewState(webUrl)
    Tracking.instance.logScreenViewComposable(TrackingScreen.HW_WEB_VIEW)

    // Remembered so recompositions keep handing the same client instance to the WebView.
    val customWebClient = remember { LoggingWebViewClient() }

    // The cast throws if the composition has no activity.
    val activity = LocalActivity.current as Activity
    // Captured once on first composition, so it still holds the pre-override orientation when the
    // effect is later disposed.
    val originalOrientation = remember { activity.requestedOrientation }

    // Keyed on the flag so the orientation override is applied again whenever it turns true.
    LaunchedEffect(withUserOrientation) {
        if (withUserOrientation) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    // Keyed on withUserOrientation, so toggling the flag disposes the old effect first, restoring the
    // original orientation.
    DisposableEffect(withUserOrientation) {
        OrientationLockDisposable(withUserOrientation, activity, originalOrientation)
    }

    Column(modifier = Modifier.fillMaxSize().screenBase().screenContainer().fillMaxSize()) {
        TopBarView(
            navigationIcon = { TopBarContent(rootNavController) },
            title = title ?: stringResource(R.string.web_view_default_title),
            actions = {
                when (state.loadingState) {
                    is LoadingState.Finished -> {
                    }

                    else ->
                        CircularLoadingIndicator(
                            color = AppColorsLocal.current.primary,
                            modifier =
                                Modifier.padding(
                                        end = VitaeDefaults.defaultLocal.current.spacingL)
                                    .size(20.dp),
                            strokeWidth = HWCircularProgressIndicatorStrokeWidth.MEDIUM)
                }
            })
        // weight(1f) gives the WebView all the column height left below the top bar.
        WebView(
            state = state,
            modifier = Modifier.weight(1f),
            onCreated = remember { WebViewSetup() },
            client = customWebClient)
    }
}
