package app.alerts.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.testing.AppTest
import org.junit.Test

/** The alerts list, reached from Profile > Alerts, pauses and deletes the server's alerts. */
class AlertsListJobTest : AlertsAppTest() {
    private val seedAlert = "Développeur Android - Paris - 75"

    @Test
    fun pauseEnableAndDeleteChangeTheServersAlerts() {
        openAlertsList()
        waitForText(seedAlert)
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        waitWithClock { !server.alerts(SEED_EMAIL).single()["isActive"].asBoolean }
        waitWithClock { compose.onAllNodes(isOff()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        waitWithClock { server.alerts(SEED_EMAIL).single()["isActive"].asBoolean }

        compose.onAllNodesWithText(seedAlert).onFirst().performTouchInput { swipeLeft() }
        waitForText("Yes")
        compose.onNodeWithText("Yes").performSemanticsAction(SemanticsActions.OnClick)
        waitWithClock { server.alerts(SEED_EMAIL).isEmpty() }
        waitForText("You have no alerts yet.")
    }
}

/** An app test that starts signed in and opens the alerts list as a user does. */
abstract class AlertsAppTest : AppTest() {
    /** From the app's start, signed in: accepts the consent sheet, then Profile in the bottom bar. */
    protected fun openProfile() {
        signIn()
        launch()
        acceptConsent()
        compose.onAllNodesWithText("Profile").onFirst().performClick()
        waitForText("Saved offers")
    }

    /** Profile > Alerts (the row of the profile's list, not the bottom bar's tab). */
    protected fun openAlertsList() {
        openProfile()
        compose.onNode(hasText("Alerts") and hasAnyAncestor(hasScrollAction())).performScrollTo().performClick()
        waitForText("My alerts")
    }

    /**
     * Accepts the tracking consent sheet that covers the signed-in home, unless an earlier test of the class (same
     * process, same stored consent) did. Its button is pressed through its click action: on Robolectric's default
     * screen the sheet is taller than the window and the button lies below it.
     */
    protected fun acceptConsent() {
        waitForText("Explore the offers")
        val asked = runCatching { compose.waitUntil(3_000) { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isNotEmpty() } }
        if (asked.isFailure) return
        compose.waitForIdle()
        compose.onNodeWithText("Accept all").performSemanticsAction(SemanticsActions.OnClick)
        waitWithClock { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isEmpty() }
    }
}
