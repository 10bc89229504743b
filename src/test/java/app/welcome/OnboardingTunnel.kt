/*
 * Walks the onboarding tunnel from Welcome for the two onboarding tests: each step waits for its
 * question, types into the first text field and picks a suggestion or a chip. signUpWith stops
 * after tapping Continue on the e-mail step, leaving the server's answer to the subclasses.
 */
package app.welcome

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest

/** Walks the onboarding tunnel from Welcome as a new user does: job, place and contract picked, then the e-mail typed and sent. */
abstract class OnboardingTunnel : AppTest() {

    /**
     * Each step's field appears only after its screen is composed, so the wait comes first; the
     * click focuses the field before the text goes in.
     */
    protected fun type(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)
    }

    /**
     * Doesn't wait: it answers for the screen as it is now.
     */
    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Every step waits for the next question before acting, so no tap lands on the previous step's
     * screen.
     */
    protected fun signUpWith(email: String) {
        launch()
        clickText("Create an account")
        waitForText("Where do you want to work?")
        type("Android")
        // Picks the suggestion shown after typing "Android"; OnboardingJobTest expects it as the
        // saved search's first job.
        clickText("Développeur Android")
        waitForText("Where are you looking?")
        type("Paris")
        clickText("Paris - 75")
        waitForText("Which contracts are you looking for?")
        clickText("CDI")
        clickText("Next")
        waitForText("What is your email address?")
        type(email)
        compose.onAllNodesWithText("Continue").onFirst().performClick() // not "Continue with Google"
    }
}
