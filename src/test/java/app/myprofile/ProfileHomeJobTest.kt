package app.myprofile

import app.testing.AppTest
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Test

/** The bottom bar's "Profile" opens the profile home with the guide and counts the server computed. */
class ProfileHomeJobTest : AppTest() {
    @Test
    fun profileTabShowsGuideAndCompletionFromServer() {
        StubCandidate(server)["phoneNumber"] = null // personal info incomplete: 75 %, guide asks for contact details
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        waitForText("Camille Martin")
        waitForText("Développeur Android • Paris - 75") // the search's job and place under the name
        waitForText("75%")
        waitForText("Your contact details are missing.")
    }

    @Test
    fun completeProfileGuideAsksForVisibleResumeAndCountsBookmarks() {
        StubCandidate(server)["bookmarks"] = linkedSetOf(1001, 1002, 1005)
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        waitForText("100%")
        waitForText("Make your resume visible to recruiters.")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("3").fetchSemanticsNodes().isNotEmpty() }
    }
}
