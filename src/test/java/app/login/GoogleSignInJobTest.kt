/*
 * Signs in through the Google button, both on the login screen and at the onboarding's e-mail
 * step, and steers the outcome through Identity.serverAuthCode. Each test may set that code before
 * launching, and the @After method puts it back. A code equal to the seeded candidate's e-mail
 * reaches home, the default code is refused, and a new e-mail at the end of the onboarding creates
 * the account. The DataStore token is removed after each test so that no session carries into the
 * next one.
 */
package app.login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.datastore.DataStorage
import app.repository.SessionRepository
import org.koin.core.context.GlobalContext
import com.google.android.gms.auth.api.identity.Identity
import org.junit.After
import org.junit.Test

/** Google sign-in from the login screen, through the sign-in stand-in and the server's social endpoints. */
class GoogleSignInJobTest : AccountSteps() {

    /** The stand-in's account back to its default, and no session left in the DataStore, which outlives a test. */
    @After
    fun resetGoogleAccount() {
        // A test that changes the code would otherwise leave it set for the next test, and the
        // refusal test relies on the default.
        Identity.serverAuthCode = "stub-google-server-auth-code"
        offMain { GlobalContext.get().get<DataStorage>().removeToken() }
    }

    private fun continueWithGoogleFromLogin() {
        launch()
        clickText("Sign up")
        waitForText("Forgot your password?")
        clickText("Continue with Google")
    }


    @Test
    fun googleAccountOfACandidateOpensHome() {
        Identity.serverAuthCode = SEED_EMAIL
        continueWithGoogleFromLogin()
        waitForText("Explore the offers")
    }

    @Test
    fun googleAccountWithoutCandidateIsRefused() {
        // Keeps the default auth code, which the server answers with the wrong-credentials
        // message.
        continueWithGoogleFromLogin()
        waitForText("Wrong email or password.")
    }
    @Test
    fun googleSignUpAtTheOnboardingsEmailStepCreatesTheAccount() {
        Identity.serverAuthCode = "paul.durand@example.com"
        launch()
        clickText("Create an account")
        waitForText("Where do you want to work?")
        typeInFirstField("Android")
        clickText("Développeur Android")
        waitForText("Where are you looking?")
        typeInFirstField("Paris")
        clickText("Paris - 75")
        waitForText("Which contracts are you looking for?")
        clickText("CDI")
        clickText("Next")
        waitForText("What is your email address?")
        clickText("Continue with Google")
        clickText("Later")
        waitForText("Explore the offers")
        // getOrThrow turns a failed Result from the background call into a test failure.
        offMain { GlobalContext.get().get<SessionRepository>().saveSession("paul.durand@example.com", false) }.getOrThrow()
    }

    private fun typeInFirstField(text: String) {
        // Waits up to ten seconds for any editable field. It then clicks the first one before
        // typing, and queries again for each step because the tree can change between them.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)
    }
}
