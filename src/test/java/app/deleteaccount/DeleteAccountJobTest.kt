package app.deleteaccount

import app.testing.consentAlreadyGiven
import org.junit.Assert.assertTrue
import org.junit.Test
import app.login.AccountSteps

/** Job 36: delete the account from the settings: warning, feedback, confirmation; the server deletes it. */
class DeleteAccountJobTest : AccountSteps() {

    @Test
    fun deleteWithFeedbackRemovesTheAccount() {
        signIn()
        consentAlreadyGiven()
        launch()
        openSettings()
        tap("Delete my account")
        waitForText("Delete your account")
        tap("Delete my account")
        tap("I found a job elsewhere")
        tap("Why are you leaving?")
        waitForText("All your data will be deleted:")
        assertTrue(runCatching { signIn() }.isFailure)
        tap("Delete my account")
        waitForText("Find your next job")
    }
}
