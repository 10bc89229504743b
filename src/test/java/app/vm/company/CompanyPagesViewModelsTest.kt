/*
 * Builds the company repository on a Retrofit pointed at a fresh stub server, then drives the
 * company-page view models and checks their state once loaded. Loading runs on viewModelScope, so
 * every check goes through awaitUntil, which turns the main looper and polls. The second test
 * checks that the contract filter view model and the repository share the selected contracts and
 * the offer count for company 10.
 */
package app.vm.company

import app.network.calls.create
import api.CompanyApi
import api.ReferentialService
import api.SearchService
import app.cache2.CompanyNetworkCache
import app.core.CoroutineDispatcherProvider
import app.repository.CompanyRepositoryImpl
import app.repository.ReferentialRepositoryImpl
import app.repository.stubRetrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The company pages' view models on the company repository, with the stub backend's company 10. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompanyPagesViewModelsTest {
    private val server = StubServer.start()
    private val retrofit = stubRetrofit(server)
    private val companies = CompanyRepositoryImpl(
        retrofit.create<SearchService>(),
        CompanyNetworkCache(retrofit.create<CompanyApi>(), CoroutineDispatcherProvider()),
    )

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [done] holds (the view models load on viewModelScope). */
    private fun awaitUntil(done: () -> Boolean) {
        // Up to 200 rounds with 25 ms sleeps, about 5 seconds of waiting; the sleep leaves network
        // threads time to answer, and idling the looper runs what they posted back.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun perksAndHiringStepsComeFromTheCompanyPage() {
        val perks = CompanyDetailPerksListViewModel(10, companies)
        awaitUntil { perks.perksState.value.isNotEmpty() }
        // The name is checked only after the perks arrived.
        assertEquals("Nexalis Tech", perks.nameState.value)
        assertTrue(perks.perksState.value.contains("Tickets restaurant"))

        val steps = CompanyDetailHiringProcessListViewModel(10, companies)
        awaitUntil { steps.hiringProcessesFlow.value.isNotEmpty() }
        // Index 1 is the second hiring step in the stub's order.
        assertEquals("Entretien technique", steps.hiringProcessesFlow.value[1])

        // an unknown company: the page fails, the error is kept and the list stays empty
        val missing = CompanyDetailPerksListViewModel(999, companies)
        // A non-null error is the only sign the failed load has finished.
        awaitUntil { missing.perksError.value != null }
        assertTrue(missing.perksState.value.isEmpty())
    }

    @Test
    fun contractFilterRecountsTheCompanyOffers() {
        // Starts a count load for company 10; unfiltered, the stub has 4 offers.
        companies.invalidateItems(10)
        awaitUntil { companies.observeItems(10).value == 4 }
        val contracts = CompanyDetailOffersContractsFilterViewModel(10, ReferentialRepositoryImpl(retrofit.create<ReferentialService>()), companies)
        awaitUntil { contracts.availableItems.isNotEmpty() }
        val cdi = contracts.availableItems.single { it.label == "CDI" }

        // The selection reaches the repository's filter at once, asserted without waiting; the
        // count then drops to the 3 CDI offers.
        contracts.selectItem(cdi)
        assertEquals(listOf(cdi), companies.observeItemCount(10).value.contracts)
        awaitUntil { companies.observeItems(10).value == 3 }

        // a second tap unselects it and the count goes back to every offer
        contracts.deselectItem(cdi)
        // selectedItems empties at once, while the count comes back to 4 asynchronously.
        assertTrue(contracts.selectedItems.isEmpty())
        awaitUntil { companies.observeItems(10).value == 4 }
    }
}
