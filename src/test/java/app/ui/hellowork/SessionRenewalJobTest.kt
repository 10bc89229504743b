package app.ui.hellowork

import androidx.compose.ui.test.onAllNodesWithText
import app.testing.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.expireAccessTokens

/** Session expiry's other branch: an access token the server no longer takes is renewed with the refresh token, and the user stays signed in. */
class SessionRenewalJobTest : AppTest() {

    @Test
    fun expiredAccessTokenIsRenewedWithoutLeavingTheApp() {
        signIn()
        server.expireAccessTokens()
        launch()
        waitForText("Explore the offers")
        assertTrue(compose.onAllNodesWithText("Your session has expired").fetchSemanticsNodes().isEmpty())
    }
}
