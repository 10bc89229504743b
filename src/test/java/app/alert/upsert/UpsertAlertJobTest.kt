package app.alert.upsert

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.alerts.home.AlertsAppTest
import org.junit.Test

/** Job 20: an alert made in the form, with the job and place modals, is stored by the server and listed. */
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

        compose.waitUntil(10_000) { server.alerts(SEED_EMAIL).size == 2 }
        val stored = server.alerts(SEED_EMAIL).first()
        assert(stored["name"].asString == "Android à Lyon") { stored }
        assert(stored["localities"].asJsonArray.single().asJsonObject["label"].asString == "Lyon - 69") { stored }
        assert(stored["contracts"].asJsonArray.single().asJsonObject["label"].asString == "CDD") { stored }
        waitForText("Android à Lyon")
    }

    /** Opens a picker modal from its field, searches [query], picks [item] and validates. */
    private fun pick(field: String, query: String, item: String) {
        clickText(field)
        compose.onNode(hasSetTextAction()).performTextInput(query)
        clickText(item)
        clickText("Validate")
        waitForText(item)
    }
}
