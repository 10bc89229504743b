/*
 * Walks the password flows against the test server: requesting a reset mail, following its link,
 * changing the password from the settings, the server's refusals, and creating a first password
 * for an account saved with the Google flag. Each success ends by signing in with the new
 * password, which proves the server stored it rather than only that the screen confirmed it. The
 * type and button helpers look nodes up once, by label or by clickable text, without waiting of
 * their own.
 */
package app.login

import app.testing.consentAlreadyGiven
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.repository.SessionRepository
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Test

/** Forgot password, reset from the mail's link, create and change the password. */
class PasswordJobTest : AccountSteps() {

    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    private fun button(text: String) = compose.onNode(hasClickAction() and hasText(text)).performClick()

    @Test
    fun forgotPasswordMailsALinkThatResetsIt() {
        launch()
        clickText("Sign up")
        waitForText("Forgot your password?")
        type("Email", SEED_EMAIL)
        clickText("Forgot your password?")
        waitForText("Enter your email address to receive a reset link.")
        button("Send")
        waitForText("Email sent")
        // single() fails if the request produced no mail or more than one; the to and token fields
        // are read from the server's JSON record of that mail.
        val mail = server.sentMails().single()
        assertEquals(SEED_EMAIL, mail.get("to").asString)

        // Opens the reset screen with the mailed token as its id query parameter.
        launch("https://www.jobboard.example/fr-fr/candidat/mot-de-passe-oublie.html?id=" + mail.get("token").asString)
        waitForText("Enter your new password")
        type("New password", NEW)
        // Waiting for the strength label lets the password validation run before Save is pressed.
        waitForText("Strong password")
        button("Save my new password")
        waitForText("Password updated")
        signIn(SEED_EMAIL, NEW)
    }

    @Test
    fun unknownEmailIsAnsweredOnTheForm() {
        launch()
        clickText("Sign up")
        clickText("Forgot your password?")
        type("Email", "nobody@example.com")
        button("Send")
        waitForText("No account uses this email address.")
    }

    private fun openPasswordFromSettings(row: String) {
        consentAlreadyGiven()
        launch()
        openSettings()
        tap(row)
    }

    @Test
    fun changePasswordFromSettings() {
        signIn()
        openPasswordFromSettings("Change my password")
        type("Current password", SEED_PASSWORD)
        type("New password", NEW)
        waitForText("Strong password")
        button("Save")
        // Being back on the settings page, where the Version row shows, is the sign that the save
        // went through.
        waitForText("Version")
        signIn(SEED_EMAIL, NEW)
    }

    @Test
    fun wrongCurrentPasswordIsAnsweredByTheServer() {
        signIn()
        openPasswordFromSettings("Change my password")
        type("Current password", "Wrong2026")
        type("New password", NEW)
        waitForText("Strong password")
        button("Save")
        waitForText("Your current password is incorrect.")
    }

    @Test
    fun createPasswordForAGoogleAccount() {
        // A session saved with its second argument true makes the settings offer Create a password
        // instead of Change my password; getOrThrow fails the test if the save fails.
        offMain { GlobalContext.get().get<SessionRepository>().saveSession("paul.durand@example.com", true) }.getOrThrow()
        openPasswordFromSettings("Create a password")
        type("Password", NEW)
        waitForText("Strong password")
        button("Save")
        waitForText("Your password has been changed.")
        // Once a password exists, the settings row switches to changing it.
        waitForText("Change my password")
        signIn("paul.durand@example.com", NEW)
    }

    companion object {
        const val NEW = "Tournesol-Velo-2027"
    }
}
