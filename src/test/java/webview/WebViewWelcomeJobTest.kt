package webview

import app.testing.AppTest
import org.junit.Test

/** Without an account, the link's page opens in the web view over Welcome. */
class WebViewWelcomeJobTest : AppTest() {

    @Test
    fun linkWithoutAccountOpensThePageOverWelcome() {
        val page = "https://www.jobboard.example/fr-fr/candidat/messages.html"
        launch(page)
        waitForText("Web page")
        compose.waitUntil(10_000) { loadedUrl() == page }
    }
}
