package app.milenia.summary

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 27: the online resume opened from the CVs screen; an experience saved comes back in its summary. */
class OnlineResumeJobTest : AppTest() {
    @Test
    fun editedExperienceIsSavedAndShownInSummary() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("My resumes")
        scrollClick("CV en ligne")
        waitForText("My resume")
        scrollClick("Développeuse Android")
        compose.onNode(hasSetTextAction() and hasText("Développeuse Android")).performTextReplacement("Lead développeuse Android")
        clickText("Save")
        waitForText("Lead développeuse Android")
        waitForText("Studio Pixel")
        val experience = (StubCandidate(server)["experiences"] as List<*>).single() as JsonObject
        assertEquals("Lead développeuse Android", experience["title"].asString)
    }
}
