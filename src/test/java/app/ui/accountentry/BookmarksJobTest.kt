/*
 * Goes from Profile to the signed-in seed candidate's saved offers, unbookmarks the first offer
 * shown, and polls the stub server until its bookmark list is empty. The wait only ends if that
 * one tap empties the server's list.
 */
package app.ui.accountentry

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test
import stubserver.bookmarks

/** Profile's saved offers list shows the server's bookmarks; unbookmarking there removes it on the server. */
class BookmarksJobTest : AppTest() {
    @Test
    fun profileListsBookmarksAndUnbookmarks() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        waitForText("Saved offers")
        // waitForText only proves the entry exists; it may sit below the fold, so it is scrolled
        // into view before the tap.
        compose.onAllNodesWithText("Saved offers").onFirst().performScrollTo().performClick()
        waitForText("Développeur Web Full Stack H/F")
        // The first "Saved" icon belongs to the first offer in the list.
        compose.onAllNodesWithContentDescription("Saved").onFirst().performClick()
        // The unbookmark call runs asynchronously, so the test polls the server's state rather
        // than the screen.
        compose.waitUntil(10_000) { server.bookmarks().isEmpty() }
    }
}
