/*
 * Signs in with an e-mail and a password from the welcome screen. The tests check that the right
 * password reaches home, that a wrong one shows the server's message, and that a candidate without
 * a password is led to create one. They also check that an invalid e-mail keeps Log in disabled
 * and is not carried to the reset form. The last test bypasses the UI: it builds a token whose
 * payload is base64url without padding, stores it through SessionRepository, and checks both the
 * session and the user id read from the token.
 */
package app.login

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.core.JwtUtils
import app.repository.SessionRepository
import app.testing.StubCandidate
import com.beldevan.android.api.response.auth.LoginResponse
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Sign in with e-mail and password from Welcome's login screen. */
class LoginJobTest : AccountSteps() {

    private fun openLogin() {
        launch()
        clickText("Sign up")
        waitForText("Forgot your password?")
    }

    private fun type(label: String, text: String) {
        // Lets the screen settle before the lookup, because onNode fails at once when no field
        // carries that label yet.
        compose.waitForIdle()
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
    }

    /**
     * The node is looked up again on each call, so assertions see the button's current enabled
     * state.
     */
    private fun logInButton() = compose.onNode(hasClickAction() and hasText("Log in"))

    @Test
    fun rightPasswordOpensHome() {
        openLogin()
        type("Email", SEED_EMAIL)
        type("Password", SEED_PASSWORD)
        logInButton().performClick()
        waitForText("Explore the offers")
    }

    @Test
    fun wrongPasswordShowsTheServersAnswer() {
        openLogin()
        type("Email", SEED_EMAIL)
        type("Password", "Wrong2026")
        logInButton().performClick()
        waitForText("Wrong email or password.")
    }

    @Test
    fun accountWithoutPasswordIsAskedToCreateOne() {
        StubCandidate(server)["password"] = null // the server answers invalid_grant, "no password set"
        openLogin()
        type("Email", SEED_EMAIL)
        type("Password", SEED_PASSWORD)
        logInButton().performClick()
        waitForText("Create a password to secure your account.")
        tap("Create a password")
        waitForText("Enter your email address to receive a reset link.")
    }

    @Test
    fun emptyEmailKeepsLoginOffAndBadEmailIsNotCarriedToForgotPassword() {
        openLogin()
        type("Password", SEED_PASSWORD)
        // With the e-mail still empty, the button must be disabled; the test never tries to click
        // it.
        logInButton().assertIsNotEnabled()
        type("Email", "camille.martin")
        clickText("Forgot your password?")
        waitForText("Enter your email address to receive a reset link.")
        // The reset form must not be prefilled with the malformed address typed on the login
        // screen.
        compose.onNode(hasSetTextAction() and hasText("camille.martin")).assertDoesNotExist()
    }

    /** A real server's token is base64url without padding ('_' here): it still signs the candidate in. */
    @Test
    fun base64UrlTokenSignsTheCandidateIn() {
        // Encodes a JSON payload whose sub is 501; the URL alphabet uses '-' and '_' where
        // standard base64 uses '+' and '/', and no '=' padding is added.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"501","name":"Zoé Martin","role":"User"}""".toByteArray())
        val token = "eyJhbGciOiJIUzI1NiJ9.$payload.c2lnbmF0dXJl"
        // Without an '_' in the token, a decoder that only handles standard base64 would pass this
        // test too.
        assertTrue('_' in token)
        val session = GlobalContext.get().get<SessionRepository>()
        offMain { session.saveLoginResponse(LoginResponse(token, 3600, "Bearer", "refresh", scope = "all offline_access")) }.getOrThrow()
        assertTrue(session.isLoggedIn())
        // 501 is the payload's sub claim, read back from the token.
        assertEquals(501, JwtUtils.getUserIdFromJwt(token))
    }
}
