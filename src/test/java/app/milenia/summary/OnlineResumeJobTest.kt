/*
 * Edits the online resume through the UI and checks each change in the server's candidate record,
 * read again through StubCandidate after every step. Both tests sign in and open the profile's
 * resumes and the online CV. Each then edits an item and leaves without saving, saves a new title,
 * deletes the item after a confirmation, and adds a new one through the form and its sheets. Form
 * fields are reached by their index among editable or toggleable nodes, so their order on screen
 * is part of what these tests rely on. The experience test first sets defaultResumeId to 0, which
 * selects the summary's header rather than its disclaimer.
 */
package app.milenia.summary

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The online resume opened from the CVs screen. An experience and a training are edited
 * (leaving with changes asks first), saved, deleted after their confirmation and added again; each
 * step reaches the stub server and comes back in the summary. Without a default CV the summary
 * shows its header; with one, its disclaimer.
 */
class OnlineResumeJobTest : AppTest() {
    /**
     * Each call reads the server's record afresh; the casts throw, and so fail the test, if the
     * field is not a list of JSON objects.
     */
    private fun trainings() = (StubCandidate(server)["trainings"] as List<*>).map { it as JsonObject }
    private fun experiences() = (StubCandidate(server)["experiences"] as List<*>).map { it as JsonObject }

    @Test
    fun experienceIsEditedDeletedAndAddedWithConfirmations() {
        // 0 leaves the candidate without a default CV, so the summary shows its completion header,
        // which is checked after the deletion.
        StubCandidate(server)["defaultResumeId"] = 0
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("My resumes")
        scrollClick("CV en ligne")
        waitForText("My resume")

        // Leaving the changed form asks first; leaving without saving keeps the server's title.
        scrollClick("Développeuse Android")
        waitForText("Edit the experience")
        // The field is found by its current value, and its whole text is replaced.
        compose.onNode(hasSetTextAction() and hasText("Développeuse Android")).performTextReplacement("Lead développeuse Android")
        compose.onNodeWithContentDescription("Back").performClick()
        clickText("Leave without saving")
        waitForText("Studio Pixel")
        // The stored title is unchanged, because leaving without saving sent nothing to the
        // server.
        assertEquals("Développeuse Android", experiences().single()["title"].asString)

        scrollClick("Développeuse Android")
        compose.onNode(hasSetTextAction() and hasText("Développeuse Android")).performTextReplacement("Lead développeuse Android")
        clickText("Save")
        waitForText("My resume")
        waitForText("Lead développeuse Android")
        // The new title reached the server; single() also fails if the save created a second
        // experience instead of updating this one.
        assertEquals("Lead développeuse Android", experiences().single()["title"].asString)

        // Deleting asks for a confirmation.
        scrollClick("Lead développeuse Android")
        waitForText("Edit the experience")
        compose.onNodeWithContentDescription("Delete").performClick()
        waitForText("Delete this item?")
        clickText("Delete", exact = true)
        // Polls the server's list until it is empty, so the check follows the delete request
        // rather than the screen.
        waitWithClock { experiences().isEmpty() }
        // The summary's header follows the sections: the experiences are now the one left to fill.
        waitForText("Add an experience to complete your resume.")

        // A new experience: contract from the referential, start date from the date sheet.
        scrollClick("Your past and current jobs")
        waitForText("Add an experience")
        // Index 0 is the title; after the contract picker, index 1 is the organisation and index 2
        // the city, as the asserts below confirm. Adding a field above them shifts these indexes.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Chef de projet")
        clickText("Choose a contract")
        clickText("CDD", exact = true)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Atelier Nord")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("Lille")
        // The second toggle on the form is picked by position alone, so a new toggle placed above
        // it would change what gets clicked.
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        // Opens the start-date sheet; Validate accepts the value the sheet shows without choosing
        // one.
        scrollClick("MM/YYYY")
        clickText("Validate")
        clickText("Save")
        // Waits until exactly one experience is stored before reading it.
        waitWithClock { experiences().size == 1 }
        val added = experiences().single()
        assertEquals("Chef de projet", added["title"].asString)
        // The contract is stored under contractType as the label chosen in the referential picker.
        assertEquals("CDD", added["contractType"].asString)
        assertEquals("Atelier Nord", added["organizationName"].asString)
        waitForText("Atelier Nord, Lille")

        // The summary's bin asks first too.
        compose.onNode(hasClickAction() and hasText("Chef de projet")).onChildren().filter(hasClickAction()).onLast()
            .performScrollTo().performClick()
        // The row's last clickable child is its bin, and the dialog it opens words its question
        // differently from the form's dialog.
        waitForText("Delete this experience?")
        // onLast picks the last node labelled Delete, which here is the dialog's confirm button.
        compose.onAllNodesWithText("Delete").onLast().performClick()
        waitWithClock { experiences().isEmpty() }
    }

    @Test
    fun trainingIsEditedDeletedAndAddedWithConfirmations() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("My resumes")
        scrollClick("CV en ligne")

        // Leaving an incomplete form asks to discard it; the server keeps its training.
        scrollClick("Master Informatique")
        waitForText("Edit the training")
        // An empty title makes the form incomplete, so going back asks to discard the changes.
        compose.onNode(hasSetTextAction() and hasText("Master Informatique")).performTextClearance()
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Discard changes?")
        clickText("Leave without saving")
        waitForText("Université de Nantes")
        assertEquals("Master Informatique", trainings().single()["title"].asString)

        scrollClick("Master Informatique")
        compose.onNode(hasSetTextAction() and hasText("Master Informatique")).performTextReplacement("Master Informatique mobile")
        clickText("Save")
        waitForText("Almost there.")
        waitForText("Master Informatique mobile")
        assertEquals("Master Informatique mobile", trainings().single()["title"].asString)

        scrollClick("Master Informatique mobile")
        waitForText("Edit the training")
        compose.onNodeWithContentDescription("Delete").performClick()
        waitForText("Cancel")
        // The form's bin is matched by content description, not by text, so the last node with the
        // text Delete is the dialog's confirm button.
        compose.onAllNodesWithText("Delete").onLast().performClick()
        waitWithClock { trainings().isEmpty() }

        scrollClick("Your degrees and courses")
        waitForText("Degree or course")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("BTS Design")
        clickText("Choose a level")
        clickText("Bac+2", exact = true)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Lycée Livet")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("Nantes")
        // Unlike in the experience form, this toggle is found by its label, so its position does
        // not matter.
        compose.onNode(isToggleable() and hasText("I am still following this training")).performScrollTo().performClick()
        scrollClick("MM/YYYY")
        clickText("Validate")
        clickText("Save")
        waitWithClock { trainings().size == 1 }
        val added = trainings().single()
        assertEquals("BTS Design", added["title"].asString)
        assertEquals("Lycée Livet", added["organizationName"].asString)
        // The level is stored as the label chosen in the picker.
        assertEquals("Bac+2", added["trainingLevel"].asString)

        // The bottom button loads the preview from the server and opens it.
        waitForText("BTS Design")
        clickText("Close", exact = true)
        waitForText("Edit", exact = true)
    }
}
