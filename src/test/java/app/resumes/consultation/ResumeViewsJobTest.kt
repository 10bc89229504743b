/*
 * Drives the app from Profile to the resume views screen and checks that the recruiters listed are
 * the stub server's consultations. The CV must first be made visible with the switch on My
 * resumes; going back then shows Profile's "viewed" entry. Every step goes through press, which
 * waits for its text before scrolling to it and clicking.
 */
package app.resumes.consultation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.espresso.Espresso
import app.alerts.home.AlertsAppTest
import org.junit.Test

/** Once the CV is visible, Profile's guide leads to who viewed it, the server's consultations. */
class ResumeViewsJobTest : AlertsAppTest() {
    @Test
    fun resumeViewsAreTheServersConsultations() {
        openProfile()
        press("My resumes")
        waitForText("Make your resume visible to recruiters.")
        // Fires the switch's click action directly on the only toggleable node on screen.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        // Waits until some node reports being on, which shows the visibility change was applied.
        waitWithClock { compose.onAllNodes(isOn()).fetchSemanticsNodes().isNotEmpty() }
        // Back to Profile, where the guide now offers the views entry.
        Espresso.pressBack()
        press("Your resume has been viewed")
        waitForText("Resume views")
        // Both names come from the stub server's consultation records.
        waitForText("Nexalis Tech")
        waitForText("Clinique du Parc")
    }

    /**
     * Waits for the text, then clicks the first node containing it as a substring, scrolling first
     * so it is on screen.
     */
    private fun press(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performScrollTo().performClick()
    }
}
