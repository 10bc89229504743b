package settings.page

import app.testing.consentAlreadyGiven
import app.login.AccountSteps
import app.repository.SessionRepository
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The settings page; logging out revokes the token and returns to Welcome; the update check. */
class SettingsJobTest : AccountSteps() {

    /** The status the stub server answers a call made with [token]. */
    private fun statusWith(token: String) =
        (URL(server.url() + "Candidate/CalreZo/GetCalreZo").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            responseCode.also { disconnect() }
        }

    @Test
    fun logoutRevokesTheTokenAndReturnsToWelcome() {
        signIn()
        val token = GlobalContext.get().get<SessionRepository>().fetchToken(false)!!
        assertEquals(200, statusWith(token))
        consentAlreadyGiven()
        launch()
        openSettings()
        tap("Log out")
        waitForText("Log out?")
        tap("Log out")
        waitForText("Find your next job")
        compose.waitUntil(10_000) { statusWith(token) == 401 }
    }

    @Test
    fun withoutUpdateTheUpdateRowStaysOff() {
        signIn()
        consentAlreadyGiven()
        launch()
        openSettings()
        waitForText("The app is up to date")
    }
}
