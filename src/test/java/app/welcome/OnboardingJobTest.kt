package app.welcome

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.searchOf

/** Job 3: welcome, then the onboarding tunnel (job, place, contract, e-mail); the profile is created on the server. */
class OnboardingJobTest : AppTest() {

    private fun type(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun onboardingCreatesTheProfileWithTheChosenSearch() {
        launch()
        clickText("Create an account")
        waitForText("Where do you want to work?")
        type("Android")
        clickText("Développeur Android")
        waitForText("Where are you looking?")
        type("Paris")
        clickText("Paris - 75")
        waitForText("Which contracts are you looking for?")
        clickText("CDI")
        clickText("Next")
        waitForText("What is your email address?")
        type("lea.dubois@example.com")
        clickText("Continue")
        // The tunnel may end on the notification step, which "Later" leaves.
        compose.waitUntil(20_000) { listOf("Stay informed", "Explore the offers").any { shown(it) } }
        if (shown("Stay informed")) clickText("Later")
        waitForText("Explore the offers")
        compose.waitUntil(20_000) { server.searchOf("lea.dubois@example.com") != null }
        val search = server.searchOf("lea.dubois@example.com")!!
        val first = { key: String -> search.getAsJsonArray(key)[0].asJsonObject["label"].asString }
        assertEquals(listOf("Développeur Android", "Paris - 75", "CDI"), listOf(first("jobs"), first("locations"), first("contracts")))
    }
}
