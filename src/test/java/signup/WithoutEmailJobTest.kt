/*
 * Drives the flows of an account without e-mail through the app UI on the AccountSteps harness.
 * The account is created directly through the onboarding repository and use case taken from Koin.
 * The app is then launched, and the settings or profile screens convert the account, sign in to
 * another one or recover a password. Form tests type into fields found by their text and submit
 * with the clickable "Sign up" node. One test builds CreateAccountViewModel directly with a
 * strength check it completes by hand, to see what a late result does.
 */
package signup

import app.testing.consentAlreadyGiven
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.onboarding.CreateAccountWithoutEmailUseCase
import app.repository.OnboardingRepository
import com.beldevan.android.core.models.referential.ReferentialItem
import account.CreateAccountViewModel
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import app.login.AccountSteps

/** An account without e-mail (made as the onboarding's last step makes it), converted, and its sign-in. */
class WithoutEmailJobTest : AccountSteps() {

    /**
     * Creates the account without e-mail through the app's use case, as the onboarding's "skip e-mail"
     * does.
     */
    private fun createAccountWithoutEmail() {
        val koin = GlobalContext.get()
        koin.get<OnboardingRepository>().apply {
            // Sets the onboarding repository's referentials before the use case runs: one job
            // added, one locality removed.
            addReferential(ReferentialItem("http://www.rj.com/RJ/Metier/Developpeur", "Développeur"))
            removeReferential(ReferentialItem("http://www.rj.com/commun/localite/commune/75056", "Paris - 75"))
        }
        // getOrThrow fails the test here if the account creation failed, rather than later on
        // screen.
        offMain { koin.get<CreateAccountWithoutEmailUseCase>().createAccountWithoutEmail() }.getOrThrow()
    }

    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /**
     * Requires a click action, so a plain text saying "Sign up" is not matched.
     */
    private fun submit() = compose.onNode(hasClickAction() and hasText("Sign up")).performClick()

    private fun openSignUpFromSettings() {
        createAccountWithoutEmail()
        consentAlreadyGiven()
        launch()
        openSettings()
        tap("Create an account")
        // Waiting for the password rule text confirms the sign-up form is on screen before typing.
        waitForText("At least 8 characters")
    }

    @Test
    fun convertGivesTheAccountAnEmailAndPassword() {
        openSignUpFromSettings()
        type("Email", "lea.petit@example.com")
        type("Password", STRONG)
        // Waits for the strength rating so the submit runs on a validated form.
        waitForText("Strong password")
        submit()
        waitForText("Change my password")
        // Signing in with the new credentials proves the server accepted the conversion.
        signIn("lea.petit@example.com", STRONG)
    }

    @Test
    fun emptyAndBadEmailAreRefusedOnTheForm() {
        openSignUpFromSettings()
        // Submitting with empty fields must show the required-field error.
        submit()
        waitForText("This field is required")
        type("Email", "lea.petit")
        waitForText("Invalid email address")
    }

    /** A strength check still running when the password is cut below the rules no longer rates it or opens the form. */
    @Test
    fun passwordCutBelowTheRulesKeepsTheFormClosed() {
        val pending = CompletableDeferred<Int>()
        val viewModel = with(GlobalContext.get()) {
            // The first argument supplies the strength check, and every call returns the same
            // pending deferred, so the test decides when it completes and with what.
            CreateAccountViewModel({ pending }, get(), get(), get(), get(), get(), get(), get(), get())
        }
        viewModel.updateEmail("lea.petit@example.com")
        viewModel.updatePassword(STRONG)
        // Replaces the strong password while the check started for it is still pending.
        viewModel.updatePassword("Sunflower")
        // Completes with 4 only after the password changed, so the view model must ignore this
        // late rating.
        pending.complete(4)
        // A fixed pause gives the view model time to handle the completion before the state is
        // read.
        Thread.sleep(500)
        assertEquals(0, viewModel.getState().passwordStrength)
        assertEquals(false, viewModel.getState().isFormValid)
    }

    @Test
    fun emailOfAnotherAccountIsRefusedByTheServer() {
        openSignUpFromSettings()
        type("Email", SEED_EMAIL)
        type("Password", STRONG)
        waitForText("Strong password")
        submit()
        // The server refuses an e-mail that already belongs to the seed account, and the form
        // shows its generic error.
        waitForText("An error occurred.")
    }

    @Test
    fun logInToAnExistingAccountFromSettings() {
        createAccountWithoutEmail()
        consentAlreadyGiven()
        launch()
        openSettings()
        tap("Log in")
        type("Email", SEED_EMAIL)
        type("Password", SEED_PASSWORD)
        tap("Log in")
        // Logging in from settings leaves the account without e-mail for the seed account.
        waitForText("Explore the offers")
    }

    /** Recovery: My information refuses the e-mail of an existing account; its snackbar leads to that account's sign-in and its forgot password. */
    @Test
    fun emailOfAnExistingAccountLeadsToItsPasswordRecovery() {
        createAccountWithoutEmail()
        consentAlreadyGiven()
        launch()
        tap("Profile")
        tap("My information")
        waitForText("First name")
        type("First name", "Léa")
        type("Last name", "Petit")
        type("Email", SEED_EMAIL)
        // Saving with an existing account's e-mail brings up the snackbar whose action is tapped
        // next.
        tap("Save")
        tap("Contact support")
        tap("Forgot your password?")
        waitForText("Enter your email address to receive a reset link.")
        type("Email", SEED_EMAIL)
        tap("Send")
        waitForText("Email sent")
        // Exactly one mail must have been sent, and it must be addressed to the seed account.
        assertEquals(SEED_EMAIL, server.sentMails().single().get("to").asString)
    }

    companion object {
        /**
         * Used wherever a password must pass the form's rules and be rated strong.
         */
        const val STRONG = "Tournesol-Velo-2027"
    }
}
