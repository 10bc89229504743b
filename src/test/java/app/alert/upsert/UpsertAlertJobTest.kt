/*
 * Creates, edits and tries to create alerts through the real screens, then reads back what the
 * stub server stored for the seeded account. Text fields are found by their set-text action, and
 * pick() drives either search modal in the same four steps. The seeded account already holds one
 * alert, which fixes the counts the tests wait for.
 */
package app.alert.upsert

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.alerts.home.AlertsAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** An alert made in the form, with the job and place modals, is stored by the server and listed. */
class UpsertAlertJobTest : AlertsAppTest() {
    @Test
    fun createdAlertIsStoredAndListed() {
        openAlertsList()
        clickText("Create an alert")
        waitForText("New alert")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Android à Lyon")
        pick("Add a job", "Android", "Développeur Android")
        pick("Add a city or region", "Lyon", "Lyon - 69")
        compose.onAllNodesWithText("CDD").onFirst().performScrollTo().performClick()
        clickText("Create the alert")

        // The seeded alert plus the new one make two; the save has up to 10 seconds to reach the
        // server.
        compose.waitUntil(10_000) { server.alerts(SEED_EMAIL).size == 2 }
        val stored = server.alerts(SEED_EMAIL).first()
        assert(stored["name"].asString == "Android à Lyon") { stored }
        assert(stored["localities"].asJsonArray.single().asJsonObject["label"].asString == "Lyon - 69") { stored }
        assert(stored["contracts"].asJsonArray.single().asJsonObject["label"].asString == "CDD") { stored }
        waitForText("Android à Lyon")
    }

    @Test
    fun editedAlertIsUpdatedOnTheServer() {
        openAlertsList()
        waitForText("Edit")
        // The click action is invoked directly, which works even when the node lies outside the
        // visible window.
        compose.onNodeWithText("Edit").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Save the changes")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Android à Paris")
        compose.onAllNodesWithText("CDD").onFirst().performScrollTo().performClick()
        clickText("Save the changes")

        // single() also checks that editing replaced the alert rather than adding a second one.
        compose.waitUntil(10_000) { server.alerts(SEED_EMAIL).single()["name"].asString == "Android à Paris" }
        val contracts = server.alerts(SEED_EMAIL).single()["contracts"].asJsonArray.map { it.asJsonObject["label"].asString }
        // The seeded alert's CDI is kept, and the tapped CDD is appended after it.
        assertEquals(listOf("CDI", "CDD"), contracts)
    }

    @Test
    fun alertWithoutPlaceCannotBeCreated() {
        openAlertsList()
        clickText("Create an alert")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Sans lieu")
        pick("Add a job", "Android", "Développeur Android")
        compose.onAllNodesWithText("CDI").onFirst().performScrollTo().performClick()

        // Without a place the button stays disabled, and the server still holds only the seeded
        // alert.
        compose.onNodeWithText("Create the alert").assertIsNotEnabled()
        assertEquals(1, server.alerts(SEED_EMAIL).size)
    }

    /** Opens a picker modal from its field, searches [query], picks [item] and validates. */
    private fun pick(field: String, query: String, item: String) {
        clickText(field)
        // onNode needs exactly one match, so the modal's search field must be the only editable
        // node at this point.
        compose.onNode(hasSetTextAction()).performTextInput(query)
        clickText(item)
        clickText("Validate")
        // Waiting for the item again confirms that the modal closed and the form now shows the
        // pick.
        waitForText(item)
    }
}
