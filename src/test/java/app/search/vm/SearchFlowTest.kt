/*
 * Runs a search and then a contract filter through the screens' view models, with no UI, against
 * the stub server. The form view model and the filter sheet view model share one
 * SearchRepositoryImpl. Whatever either one runs shows up in the same loadingFlow and resultsFlow,
 * and the test reads those flows after each step. The sheet counts its working copy
 * asynchronously, so the test idles the main looper until the count appears, and only then applies
 * the search.
 */
package app.search.vm

import app.network.calls.create
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.EstimatedSalaryApi
import api.ReferentialService
import api.SearchService
import app.network.calls.ResultCallAdapterFactory
import app.repository.RedirectionServiceImpl
import app.repository.ReferentialRepositoryImpl
import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.datastore.DataStorageImpl
import com.google.gson.GsonBuilder
import json.buildGson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.SearchRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The search form and its results through the screens' view models: the search form runs a typed job search, the
 * filter sheet narrows it by contract, and the count follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchFlowTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun typedSearchThenContractFilterNarrowsTheOffersAndTheCount() {
        // Uses the same Gson setup and Result call adapter as the app's services, so search() and
        // applySearch() return a Result.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().buildGson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
        val dataStorage = DataStorageImpl(ApplicationProvider.getApplicationContext())
        // Shared with the filter sheet below, so the sheet starts from the form's search and
        // writes its results back into the same flows.
        val repository = SearchRepositoryImpl(retrofit.create<SearchService>(), retrofit.create<EstimatedSalaryApi>(), dataStorage)
        val form = SearchFormViewModel(
            repository,
            RedirectionServiceImpl(dataStorage, retrofit.create(), retrofit.create()),
            ReferentialRepositoryImpl(retrofit.create<ReferentialService>())
        )

        // The job typed and picked in the form, then the search button
        form.selectCity(ReferentialItem(uri = "", label = "android"))
        assertTrue(runBlocking { form.search() }.isSuccess)
        // Sorted because the server's order is not part of the check.
        assertEquals(listOf(1001, 1004, 1009), repository.loadingFlow.value.map { it.offerId }.sorted())

        // The filter sheet counts its working copy, then applies it
        val filters = SearchFiltersSheetViewModel(repository, null)
        // Only the URI and label are set; the server filters contracts by this CDI URI.
        val cdi = ReferentialItem(uri = "http://www.rj.com/RJ/Contr/CDI", label = "CDI")
        filters.updateSearch(filters.getSearch().copy(contracts = listOf(cdi)))
        val deadline = System.currentTimeMillis() + 10_000
        // The sheet fetches the filtered count asynchronously. The loop idles the main looper
        // every 20 ms for up to 10 s until it reads 1, and the assertion below fails if it never
        // does.
        while (filters.resultsPerPage.intValue != 1 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, filters.resultsPerPage.intValue)

        // Applying runs the filtered search through the shared repository, which narrows the three
        // offers to 1001 and sets the result count to 1.
        assertTrue(runBlocking { filters.applySearch() }.isSuccess)
        assertEquals(listOf(1001), repository.loadingFlow.value.map { it.offerId })
        assertEquals(1, repository.resultsFlow.value)
    }
}
