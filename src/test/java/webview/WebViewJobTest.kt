package webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The URL the web view on screen last loaded. */
internal fun loadedUrl(): String? {
    fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        .firstNotNullOfOrNull { find(it.window.decorView) }?.let { shadowOf(it).lastLoadedUrl }
}

/** Job 40: a web page of the site opened from a link shows in the app's web view. */
class WebViewJobTest : AppTest() {
    private val page = "https://www.jobboard.example/fr-fr/candidat/messages.html"

    @Test
    fun signedInLinkOpensThePageInTheWebView() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
        launch(page)
        waitForText("Web page")
        compose.waitUntil(10_000) { loadedUrl() == page }
    }
}
