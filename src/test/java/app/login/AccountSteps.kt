package app.login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.credentials.CredentialManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import app.testing.AppTest
import org.junit.After

/** A job run from the app's start through its buttons and the settings page. */
abstract class AccountSteps : AppTest() {

    /** The password manager stand-in forgets what a test's sign-in saved in it. */
    @After
    fun resetDevice() {
        CredentialManager.savedPassword = null
    }

    /**
     * Waits for [text] and clicks the last clickable node holding it, through its click action (rows
     * below the fold or under the bottom bar are clicked as a screen reader clicks them).
     */
    protected fun tap(text: String) {
        waitForText(text)
        val node = hasClickAction() and hasText(text)
        compose.waitUntil(5_000) { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(node).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** From the launched app's home: the profile tab, then its settings row. */
    protected fun openSettings() {
        tap("Profile")
        tap("Settings")
        waitForText("Version")
    }
}
