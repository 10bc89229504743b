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
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/** Job 19: the alerts list, reached from Profile > Alerts, pauses and deletes the server's alerts. */
class AlertsListJobTest : AlertsAppTest() {
    private val seedAlert = "Développeur Android - Paris - 75"

    @Test
    fun pauseEnableAndDeleteChangeTheServersAlerts() {
        openAlertsList()
        waitForText(seedAlert)
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        waitWithLooper { !server.alerts(SEED_EMAIL).single()["isActive"].asBoolean }
        waitWithLooper { compose.onAllNodes(isOff()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        waitWithLooper { server.alerts(SEED_EMAIL).single()["isActive"].asBoolean }

        compose.onAllNodesWithText(seedAlert).onFirst().performTouchInput { swipeLeft() }
        waitForText("Yes")
        compose.onNodeWithText("Yes").performSemanticsAction(SemanticsActions.OnClick)
        waitWithLooper { server.alerts(SEED_EMAIL).isEmpty() }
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

    /** Profile > Alerts. The row is pressed through its click action: a touch on it did not open the list under Robolectric. */
    protected fun openAlertsList() {
        openProfile()
        compose.onNode(hasText("Alerts") and hasAnyAncestor(hasScrollAction())).performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        waitForText("My alerts")
    }

    /**
     * Waits for [condition] while the main looper runs, its clock included: the app posts work to Dispatchers.Main
     * (and delays there), which Robolectric's paused looper holds back while the test waits.
     */
    protected fun waitWithLooper(condition: () -> Boolean) = compose.waitUntil(20_000) {
        compose.runOnUiThread { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        condition()
    }

    /**
     * Accepts the tracking consent sheet that covers the signed-in home, unless an earlier test of the class (same
     * process, same stored consent) did. Its button is pressed through its click action: Robolectric drops touches
     * inside a ModalBottomSheet's dialog window.
     */
    protected fun acceptConsent() {
        waitForText("Explore the offers")
        val asked = runCatching { compose.waitUntil(3_000) { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isNotEmpty() } }
        if (asked.isFailure) return
        compose.waitForIdle()
        compose.onNodeWithText("Accept all").performSemanticsAction(SemanticsActions.OnClick)
        waitWithLooper { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isEmpty() }
    }
}
