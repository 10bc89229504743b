package app.mysearch

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 29: my search preferences and my situation, edited from the profile home and saved on the server. */
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen, where the contracts sheet fits
class MySearchJobTest : AppTest() {
    private fun openProfileCard(card: String) {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick(card)
    }

    @Test
    fun addedContractIsSavedInMySearch() {
        openProfileCard("My search")
        clickText("CDI")
        waitForText("Intérim")
        compose.onAllNodes(isToggleable())[1].performClick() // CDD, the referential's second contract
        clickText("Save") // the sheet's confirm
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Intérim").fetchSemanticsNodes().isEmpty() } // the sheet has closed
        clickText("Save") // the screen's save
        val contracts = { (StubCandidate(server)["search"] as JsonObject).getAsJsonArray("contracts").map { it.asJsonObject["label"].asString } }
        waitWithClock(15_000) { contracts().size == 2 }
        assertEquals(setOf("CDI", "CDD"), contracts().toSet())
    }

    @Test
    fun pickedPlaceIsKeptAndSavedInMySearch() {
        openProfileCard("My search")
        clickText("Location", exact = true)
        compose.onNode(hasSetTextAction()).performTextInput("lyo")
        clickText("Lyon - 69", exact = true)
        waitForText("Paris - 75, Lyon - 69") // the place is added to the one the server holds
        clickText("Save")
        val locations = { (StubCandidate(server)["search"] as JsonObject).getAsJsonArray("locations").map { it.asJsonObject["label"].asString } }
        waitWithClock(15_000) { locations().size == 2 }
        assertEquals(listOf("Paris - 75", "Lyon - 69"), locations())
    }

    @Test
    fun situationSwitchIsSavedOnServer() {
        openProfileCard("My situation")
        waitForText("Bac+5") // the situation the server holds
        waitForText("RQTH")
        compose.onAllNodes(isToggleable())[1].performClick() // the RQTH switch
        clickText("Save")
        val account = StubCandidate(server)
        compose.waitUntil(15_000) { (account["situation"] as JsonObject)["isHandicaped"].asBoolean }
        assertTrue((account["situation"] as JsonObject)["isCurrentlyEmployed"].asBoolean)
    }
}
