/*
 * Edits the seeded candidate's personal info through the app, then checks what the stub server
 * holds afterwards, read through StubCandidate. openMyInformation signs in with consent already
 * recorded, so no consent sheet has to be handled before Profile is opened.
 */
package app.calrezo

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** Personal info (name, phone, city) edited from the profile home and saved on the server. */
class CalreZoJobTest : AppTest() {
    private fun openMyInformation() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("My information")
        waitForText("First name")
    }

    /**
     * Fields are matched by a fragment of their current text, so a field can be found only while
     * it still holds that text.
     */
    private fun field(text: String) = compose.onNode(hasSetTextAction() and hasText(text, substring = true))

    @Test
    fun editedNamePhoneAndCityAreSavedOnServer() {
        openMyInformation()
        field("Camille").performTextReplacement("Camila")
        field("56").performTextReplacement("0698765432")
        scrollClick("Paris - 75")
        compose.onNode(hasSetTextAction()).performTextInput("Lyon")
        clickText("Lyon - 69")
        waitForText("Camila") // back on the form with the edits kept
        clickText("Save")
        waitForText("Camila Martin") // the profile home, after the save
        val account = StubCandidate(server)
        // The stored first name is polled for up to 15 seconds, not read once, because the profile
        // can show before the stub server has the update.
        compose.waitUntil(15_000) { account["firstName"] == "Camila" }
        assertEquals("0698765432", account["phoneNumber"])
        assertEquals("Lyon - 69", (account["city"] as JsonObject)["label"].asString)
    }

    @Test
    fun emailOfAnotherAccountIsRefusedByServer() {
        StubCandidate.create(server, "alex.durand@example.com")
        openMyInformation()
        field("camille.martin@").performTextReplacement("alex.durand@example.com")
        clickText("Save")
        waitForText("already used")
        // The stored email is unchanged, so the other account created above made the save fail and
        // nothing was written.
        assertEquals("camille.martin@example.com", StubCandidate(server)["email"])
    }

    @Test
    fun emptyFirstNameAsksForItOnLeaving() {
        openMyInformation()
        field("Camille").performTextReplacement("")
        Espresso.pressBack()
        waitForText("This field is required")
        // Leaving with an empty first name does not save it: the server still holds the original.
        assertEquals("Camille", StubCandidate(server)["firstName"])
    }
}
