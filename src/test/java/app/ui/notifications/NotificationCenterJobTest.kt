/*
 * Opens the notification centre from the bottom bar and checks that a swipe and a tap change the
 * seed candidate's notifications on the stub server. Both tests share openNotificationCentre and
 * read the server's list through StubCandidate on each poll. The second test edits a notification
 * before the app opens, so the app loads it already changed.
 */
package app.ui.notifications

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.testing.AppTest
import app.testing.StubCandidate
import app.testing.consentAlreadyGiven
import com.google.gson.JsonObject
import org.junit.Test

/** The notification centre from the bottom bar: the server's notifications, read when its offer is opened, deleted by a swipe. */
class NotificationCenterJobTest : AppTest() {
    /**
     * Reads the account's notifications afresh on every call, so a poll sees what the app has
     * changed since the last one.
     */
    private fun notifications() = (StubCandidate(server)["notifications"] as List<*>).map { it as JsonObject }

    private fun openNotificationCentre() {
        signIn()
        consentAlreadyGiven()
        launch()
        waitForText("Explore the offers")
        // Several nodes can carry the text "Alerts"; onLast picks among them.
        compose.onAllNodesWithText("Alerts").onLast().performClick() // the bottom bar's bell
        waitForText("Nexalis Tech a consulté votre CV")
    }

    @Test
    fun swipedNotificationIsDeletedOnServer() {
        openNotificationCentre()
        // The drag runs from the row's right edge to 1000 px past its left edge, so it is longer
        // than the row whatever its width.
        compose.onNodeWithText("Nexalis Tech a consulté votre CV").performTouchInput { swipeLeft(right, left - 1000f) }
        // The seed holds n1 and n2; after deleting n1 exactly n2 must be left, in that order.
        compose.waitUntil(15_000) { notifications().map { it["id"].asString } == listOf("n2") }
    }

    @Test
    fun tappedWeeklyNotificationIsReadOnServer() {
        // Done before openNotificationCentre, so the app loads n1 with this type and destination.
        notifications().first().apply { addProperty("type", 3); addProperty("destinationId", 1001) } // n1, unread, now a digest of offer 1001
        openNotificationCentre()
        clickText("Nexalis Tech a consulté votre CV")
        // The test waits until the server holds status 1 for n1.
        compose.waitUntil(15_000) { notifications().single { it["id"].asString == "n1" }["status"].asInt == 1 }
    }
}
