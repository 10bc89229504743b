/*
 * Launches the app with a deep link, as a push notification would, and checks the saved offers
 * screen opens with the bookmarks the stub server holds for the signed-in candidate.
 */
package app.startup2

import app.testing.AppTest
import app.testing.consentAlreadyGiven
import org.junit.Test

/** A push notification's link (hellowork://offers/bookmarks) opens the saved offers the server holds. */
class PushLinkJobTest : AppTest() {

    @Test
    fun pushLinkOpensBookmarks() {
        signIn()
        consentAlreadyGiven()
        // The app is started with this link after signing in, so the screen loads that candidate's
        // bookmarks.
        launch("hellowork://offers/bookmarks")
        waitForText("Saved offers")
        waitForText("Développeur Web Full Stack H/F")
    }

    @Test
    fun pushLinkWithUtmsOpensBookmarks() {
        signIn()
        consentAlreadyGiven()
        // The UTM parameters must not stop the link from routing to the same screen.
        launch("hellowork://offers/bookmarks?utm_source=push&utm_medium=notification")
        waitForText("Saved offers")
    }
}
