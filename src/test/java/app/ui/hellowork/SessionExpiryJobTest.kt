package app.ui.hellowork

import app.testing.AppTest
import org.junit.Test
import stubserver.endAllSessions

/** Job 8: when the server ends the session, the next call sends the user to Welcome with a snackbar. */
class SessionExpiryJobTest : AppTest() {

    @Test
    fun sessionEndedByTheServerLeadsToWelcome() {
        signIn()
        launch()
        waitForText("Explore the offers")
        clickText("Accept all")
        server.endAllSessions()
        clickText("Profile")
        waitForText("Your session has expired")
        waitForText("Find your next job")
    }
}
