package app.alerts.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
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

/** Job 19: the alerts list, reached from Profile > Alerts, pauses and deletes the server's alerts. */
class AlertsListJobTest : AlertsAppTest() {
    private val seedAlert = "Développeur Android - Paris - 75"

    @Test
    fun pauseEnableAndDeleteChangeTheServersAlerts() {
        openAlertsList()
        waitForText(seedAlert)
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(10_000) { !server.alerts(SEED_EMAIL).single()["isActive"].asBoolean }
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(10_000) { server.alerts(SEED_EMAIL).single()["isActive"].asBoolean }

        compose.onAllNodesWithText(seedAlert).onFirst().performTouchInput { swipeLeft() }
        waitForText("Yes")
        compose.onNodeWithText("Yes").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { server.alerts(SEED_EMAIL).isEmpty() }
        waitForText("You have no alerts yet.")
    }
}

/** An app test that starts signed in and opens the alerts list as a user does. */
abstract class AlertsAppTest : AppTest() {
    /** From the app's start: accepts the consent sheet, then Profile (bottom bar) > Alerts. */
    protected fun openAlertsList() {
        signIn()
        launch()
        acceptConsent()
        compose.onAllNodesWithText("Profile").onFirst().performClick()
        waitForText("Saved offers")
        compose.onNode(hasText("Alerts") and hasAnyAncestor(hasScrollAction())).performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        waitForText("My alerts")
    }

    /**
     * Accepts the tracking consent sheet that covers the signed-in home. Its button is pressed through its click
     * action: Robolectric (SDK 29 to 35) drops touches inside a ModalBottomSheet's dialog window.
     */
    protected fun acceptConsent() {
        waitForText("Accept all")
        compose.waitForIdle()
        compose.onNodeWithText("Accept all").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isEmpty() }
    }
}
