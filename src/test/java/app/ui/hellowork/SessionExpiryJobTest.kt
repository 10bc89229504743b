package app.ui.hellowork

import app.testing.AppTest
import org.junit.Test
import stubserver.endAllSessions

/**
 * The server has ended the session (tokens revoked) while the app was closed; the app's first
 * call fails, the refresh is refused, and the user lands on Welcome with the session-expired snackbar.
 */
class SessionExpiryJobTest : AppTest() {

    @Test
    fun sessionEndedByTheServerLeadsToWelcomeWithASnackbar() {
        signIn()
        server.endAllSessions()
        launch()
        waitForText("Your session has expired")
        waitForText("Find your next job")
    }
}
