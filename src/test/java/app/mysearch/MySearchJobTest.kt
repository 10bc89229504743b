/*
 * Drives the profile home's search and situation editors through the UI against the stub server,
 * then checks what the server stores. Every test starts with openProfileCard, so it begins from
 * the values the stub server already holds for the candidate. savedSearch reads one list of labels
 * back from the candidate's search object. Saves finish asynchronously, so each test polls the
 * server with waitWithClock before it asserts. The situation test also checks that a change made
 * without saving is gone once the screen is reopened.
 */
package app.mysearch

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

/** My search preferences and my situation, edited from the profile home and saved on the server. */
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen, where the contracts sheet fits
class MySearchJobTest : AppTest() {
    /**
     * Signing in and marking consent before launch lets the app open on the signed-in home with no
     * consent sheet in the way, so the Profile tab can be tapped straight away.
     */
    private fun openProfileCard(card: String) {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick(card)
    }

    /** The labels of one list of the search that the server holds. */
    private fun savedSearch(field: String) =
        (StubCandidate(server)["search"] as JsonObject).getAsJsonArray(field).map { it.asJsonObject["label"].asString }

    @Test
    fun addedContractIsSavedInMySearch() {
        openProfileCard("My search")
        // Tapping the chip of the held contract opens the contracts sheet, and "Intérim" is a
        // contract that shows up only inside that sheet.
        clickText("CDI")
        waitForText("Intérim")
        // Index 1 depends on the order of the sheet's toggles; if the referential is reordered,
        // this picks another contract.
        compose.onAllNodes(isToggleable())[1].performClick() // CDD, the referential's second contract
        clickText("Save") // the sheet's confirm
        // The sheet's button and the screen's button are both labelled "Save", so the test waits
        // for the sheet to close before the next click.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Intérim").fetchSemanticsNodes().isEmpty() } // the sheet has closed
        clickText("Save") // the screen's save
        // A size of 2 means the server holds the CDI it already had plus the added CDD.
        waitWithClock(15_000) { savedSearch("contracts").size == 2 }
        // The lists are compared as sets because the order of the stored contracts is not
        // asserted.
        assertEquals(setOf("CDI", "CDD"), savedSearch("contracts").toSet())
    }

    @Test
    fun pickedPlaceIsKeptAndSavedInMySearch() {
        openProfileCard("My search")
        clickText("Location", exact = true)
        // Three letters are typed into the only text field to bring up place suggestions.
        compose.onNode(hasSetTextAction()).performTextInput("lyo")
        clickText("Lyon - 69", exact = true)
        waitForText("Paris - 75, Lyon - 69") // the place is added to the one the server holds
        clickText("Save")
        waitWithClock(15_000) { savedSearch("locations").size == 2 }
        // The place held before stays first, and the picked one is appended after it.
        assertEquals(listOf("Paris - 75", "Lyon - 69"), savedSearch("locations"))
    }

    @Test
    fun pickedJobIsAddedAndSavedInMySearch() {
        openProfileCard("My search")
        clickText("Job", exact = true)
        compose.onNode(hasSetTextAction()).performTextInput("web")
        clickText("Développeur web", exact = true) // a job, not its family ("Informatique")
        waitForText("Développeur Android, Développeur web")
        clickText("Save")
        waitWithClock(15_000) { savedSearch("jobs").size == 2 }
        // As with places, the held job keeps its place and the new job is added at the end.
        assertEquals(listOf("Développeur Android", "Développeur web"), savedSearch("jobs"))
    }

    @Test
    fun situationEditedInItsEditorsIsSavedOnServer() {
        openProfileCard("My situation")
        waitForText("Bac+5") // the situation the server holds
        clickText("What is your situation?")
        clickText("Recently graduated") // a card of the situation sheet
        // The row shows the server's label for the situation, not the card's English text.
        waitForText("What is your situation? : Jeune diplômé")
        clickText("Are you currently employed?")
        clickText("No", exact = true)
        waitForText("Are you currently employed? : No")
        // The experience row is found by its current value, so this text must follow the stub
        // server's seeded experience.
        clickText("Experience : 3 à 5 ans")
        clickText("Plus de 5 ans", exact = true) // a tag of the experience referential
        waitForText("Experience : Plus de 5 ans")
        clickText("Qualification : Bac+5")
        clickText("Bac+3", exact = true)
        waitForText("Qualification : Bac+3")
        scrollClick("Sector : Informatique / Télécoms")
        clickText("Santé / Social") // in the sectors picker
        clickText("Validate")
        waitForText("Sector : Informatique / Télécoms, Santé / Social")
        // Index 0 of the toggleable nodes is the availability switch, and turning it on shows the
        // label "Immédiate".
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick() // the availability switch
        waitForText("Availability : Immédiate")
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1f) } // the wage slider's second stop
        waitForText("Moins de 25 k€")
        clickText("Save")
        // Both lambdas read the stub server again on each call, so every poll sees the latest
        // saved state.
        val situation = { StubCandidate(server)["situation"] as JsonObject }
        // Gives null for a field whose value is not a JSON object, so the wait keeps polling
        // instead of failing on a missing label.
        val label = { field: String -> situation()[field].takeIf { it.isJsonObject }?.asJsonObject?.get("label")?.asString }
        // Only the wage is polled; once it has its new label, the remaining fields are asserted a
        // single time.
        waitWithClock(15_000) { label("wage") == "Moins de 25 k€" }
        // The field names are mapped through label in the same order as the expected labels.
        assertEquals(listOf("Jeune diplômé", "Plus de 5 ans", "Bac+3", "Immédiate"), listOf("professionnalSituation", "experience", "qualification", "availability").map(label))
        assertFalse(situation()["isCurrentlyEmployed"].asBoolean)
        assertEquals(listOf("Informatique / Télécoms", "Santé / Social"), situation().getAsJsonArray("sectors").map { it.asJsonObject["label"].asString })

        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick() // RQTH, then leave without saving
        compose.onNodeWithContentDescription("Back").performClick()
        // No "Qualification" text left means the situation screen has closed.
        waitWithClock { compose.onAllNodesWithText("Qualification", substring = true).fetchSemanticsNodes().isEmpty() }
        scrollClick("My situation")
        waitForText("Qualification : Bac+3")
        // The reopened screen loads again from the server, so the RQTH toggle, which was never
        // saved, must not be on.
        assertFalse(compose.onAllNodes(isToggleable())[1].fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On)
        assertFalse(situation()["isHandicaped"].asBoolean)
    }
}
