package app.welcome

import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.searchOf

/** Welcome, then the onboarding tunnel (job, place, contract, e-mail, notifications); the profile is created on the server. */
class OnboardingJobTest : OnboardingTunnel() {

    @Test
    fun onboardingCreatesTheProfileWithTheChosenSearch() {
        signUpWith("lea.dubois@example.com")
        // The tunnel may end on the notification step, which "Later" leaves.
        compose.waitUntil(30_000) { listOf("Stay informed", "Explore the offers").any { shown(it) } }
        if (shown("Stay informed")) clickText("Later")
        waitForText("Explore the offers")
        val search = server.searchOf("lea.dubois@example.com")!!
        val first = { key: String -> search.getAsJsonArray(key)[0].asJsonObject["label"].asString }
        assertEquals(listOf("Développeur Android", "Paris - 75", "CDI"), listOf(first("jobs"), first("locations"), first("contracts")))
    }
}
