/*
 * Runs SearchRepositoryImpl against the stub server with the app's Gson setup. It reads the
 * results the repository publishes through its flows rather than its return values. The test
 * searches first, then sets a contract filter and reloads through loadReferential. The second load
 * therefore depends on the search and filter state left by the steps before it.
 */
package repository

import app.network.calls.create
import androidx.test.core.app.ApplicationProvider
import api.EstimatedSalaryApi
import api.SearchService
import app.network.calls.ResultCallAdapterFactory
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchRepositoryTest {
    /**
     * One server per test instance, stopped after each test.
     */
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    private fun repository(): SearchRepositoryImpl {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().buildGson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
        return SearchRepositoryImpl(
            retrofit.create<SearchService>(),
            retrofit.create<EstimatedSalaryApi>(),
            DataStorageImpl(ApplicationProvider.getApplicationContext()),
        )
    }

    @Test
    fun typedSearchReturnsTheServersOffersAndAContractFilterNarrowsThem() = runBlocking {
        val repository = repository()

        // Only success is checked here; the offers themselves are read from loadingFlow.
        assertTrue(repository.searchAll(Search(what = "android", rseLabels = emptyList())).isSuccess)
        // Sorted so the assertion is about which ids came back, not the server's order.
        val all = repository.loadingFlow.value.map { it.offerId }.sorted()
        // 1010 is an Android offer too, but no longer online
        assertEquals(listOf(1001, 1004, 1009), all)
        // resultsFlow holds the result count, which matches the three ids.
        assertEquals(3, repository.resultsFlow.value)

        repository.setFilterItems(listOf(ReferentialItem(uri = "http://www.rj.com/RJ/Contr/CDI", label = "CDI")))
        // Runs the search again with the contract filter set above.
        assertTrue(repository.loadReferential().isSuccess)
        assertEquals(listOf(1001), repository.loadingFlow.value.map { it.offerId })
        assertEquals(1, repository.resultsFlow.value)
        // Subtracting the default Search's count leaves exactly the one contract filter, whatever
        // filters a default search already counts.
        assertEquals(1, repository.suggestionsFlow.value.countActiveFilters() - Search().countActiveFilters())
    }
}
