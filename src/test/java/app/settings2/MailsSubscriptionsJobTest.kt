/*
 * Drives Profile > Settings > Emails in the app and checks each switch against the candidate's
 * mailSubscriptions stored on the stub server. isActive reads that JSON array on every poll, so
 * each wait ends as soon as the server has the new value.
 */
package app.settings2

import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import com.google.gson.JsonArray
import org.junit.Test

/** E-mail subscriptions from Profile > Settings > Emails, listed and switched on the server. */
class MailsSubscriptionsJobTest : AppTest() {
    /**
     * Looks the subscription up by label; single() throws if the label is missing or appears more
     * than once.
     */
    private fun isActive(label: String) = (StubCandidate(server)["mailSubscriptions"] as JsonArray)
        .map { it.asJsonObject }.single { it["label"].asString == label }["isActive"].asBoolean

    @Test
    fun newsletterSwitchedOnIsSavedOnServer() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("Settings")
        scrollClick("Emails")
        scrollClick("Newsletter") // the row toggles its subscription
        // Polls the server for up to 15 s, because the row's tap reaches the server
        // asynchronously.
        compose.waitUntil(15_000) { isActive("Newsletter") }
        // This subscription starts active, so one tap is expected to turn it off on the server.
        clickText("Offres suggérées")
        compose.waitUntil(15_000) { !isActive("Offres suggérées") }
    }
}
