package app.deleteaccount

import app.testing.consentAlreadyGiven
import app.onboarding.CreateAccountWithoutEmailUseCase
import app.repository.OnboardingRepository
import com.beldevan.android.core.models.referential.ReferentialItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import app.login.AccountSteps

/** Delete the account from the settings: warning, feedback, confirmation; the server deletes it. */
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

    /** An account without e-mail is offered to unsubscribe first; "Continue" goes on to the feedback. */
    @Test
    fun accountWithoutEmailContinuesToTheFeedback() {
        // Made as the onboarding's "skip e-mail" makes it: a job and a place, no e-mail.
        val koin = GlobalContext.get()
        koin.get<OnboardingRepository>().apply {
            addReferential(ReferentialItem("http://www.rj.com/RJ/Metier/Developpeur", "Développeur"))
            removeReferential(ReferentialItem("http://www.rj.com/commun/localite/commune/75056", "Paris - 75"))
        }
        offMain { koin.get<CreateAccountWithoutEmailUseCase>().createAccountWithoutEmail() }.getOrThrow()
        consentAlreadyGiven()
        launch()
        openSettings()
        tap("Delete my data")
        waitForText("Too many emails?")
        tap("Continue")
        waitForText("I found a job elsewhere")
    }
}
