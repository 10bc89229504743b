package app.welcome

import org.junit.Assert.assertFalse
import org.junit.Test

/** The onboarding's error path: an e-mail that already has an account is refused by the server; the tunnel stays on the e-mail step and offers to log in. */
class OnboardingEmailTakenJobTest : OnboardingTunnel() {

    @Test
    fun takenEmailShowsTheErrorAndStaysOnTheEmailStep() {
        signUpWith(SEED_EMAIL)
        waitForText("Security check")
        waitForText("Log in")
        assertFalse(shown("Explore the offers"))
        waitForText("What is your email address?")
    }
}
