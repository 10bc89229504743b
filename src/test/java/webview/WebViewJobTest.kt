package webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The URL the web view on screen last loaded. */
internal fun loadedUrl(): String? {
    fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        .firstNotNullOfOrNull { find(it.window.decorView) }?.let { shadowOf(it).lastLoadedUrl }
}

/** A web page of the site opened from a link shows in the app's web view. */
class WebViewJobTest : AppTest() {
    private val page = "https://www.jobboard.example/fr-fr/candidat/messages.html"

    @Test
    fun signedInLinkOpensThePageInTheWebView() {
        signIn()
        consentAlreadyGiven()
        launch(page)
        waitForText("Web page")
        compose.waitUntil(10_000) { loadedUrl() == page }
    }
}
