/*
 * Exercises AlertsRepositoryImpl, AlertOffersRepositoryImpl and CompanyRepositoryImpl against the
 * stub server, with a token fetched on each retrofit() call. The alert test follows one alert
 * through its life: an incomplete draft is refused, then the alert is created, deactivated, listed
 * for results and removed. After each step it refreshes with fetchCounts and reads the stored list
 * from favoritesFlow. The company test loads a company's offers, stores a contract filter, and
 * shows that the filter only narrows the results on the next loadItems.
 */
package app.repository

import app.network.calls.create
import alerts2.Alert
import api.AlertsApi
import api.CompanyApi
import api.SearchService
import app.cache2.CompanyNetworkCache
import app.core.CoroutineDispatcherProvider
import androidx.test.core.app.ApplicationProvider
import app.network.calls.ResultCallAdapterFactory
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.datastore.DataStorageImpl
import com.beldevan.android.exception.alert.AlertIncompleteException
import com.google.gson.GsonBuilder
import json.buildGson
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The alerts, alert results and company repositories against the stub backend, signed in as the seed account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertsRepositoryTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Each call logs in again and builds a new client and Retrofit.
     */
    private fun api(): AlertsApi = retrofit().create<AlertsApi>()

    private fun retrofit(): Retrofit {
        val form = FormBody.Builder().add("grant_type", "password").add("client_id", "YOUR_CLIENT_ID")
            .add("client_secret", "YOUR_CLIENT_SECRET").add("username", "camille.martin@example.com")
            .add("password", "Camille2026").build()
        // Reads access_token from the JSON body, and use closes the response afterwards.
        val token = OkHttpClient().newCall(Request.Builder().url(server.authUrl() + "connect/token").post(form).build())
            .execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // Puts the Bearer header on every request of this client. header() replaces any
        // Authorization value already set.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return Retrofit.Builder().baseUrl(server.url()).client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().buildGson()))
            .build()
    }

    @Test
    fun alertIsStoredListedPausedAndFindsItsOffers() = runBlocking {
        val api = api()
        val alerts = AlertsRepositoryImpl(api, DataStorageImpl(ApplicationProvider.getApplicationContext()))
        val draft = Alert(
            name = "Android à Paris",
            jobs = listOf(ReferentialItem("http://www.rj.com/RJ/Metier/1203", "Développeur")),
            localities = listOf(ReferentialItem("http://www.rj.com/commun/localite/commune/75056", "Paris - 75")),
            contracts = listOf(ReferentialItem("http://www.rj.com/RJ/Contr/CDI", "CDI")),
            isActive = true,
        )
        // an alert without contracts is refused before any request
        alerts.saveItem(draft.copy(contracts = emptyList()))
        // fetchCompanies submits the draft saved just before it. The empty contract list makes it
        // fail with AlertIncompleteException.
        assertTrue(alerts.fetchCompanies().exceptionOrNull() is AlertIncompleteException)

        alerts.saveItem(draft)
        // On success, fetchCompanies returns the new alert's id, which is used to find the alert
        // in the stored list.
        val id = alerts.fetchCompanies().getOrThrow()
        // fetchCounts is called after each change and before favoritesFlow is read.
        alerts.fetchCounts().getOrThrow()
        // single fails if no stored alert, or more than one, has this id.
        val stored = alerts.favoritesFlow.value.single { it.alertId == id }
        assertEquals("Android à Paris", stored.name)
        assertTrue(stored.isActive)

        // fetchOffersPage(id, false) is the step that deactivates the alert, as the check two
        // lines down shows.
        alerts.fetchOffersPage(id, false).getOrThrow()
        alerts.fetchCounts().getOrThrow()
        assertFalse(alerts.favoritesFlow.value.single { it.alertId == id }.isActive)

        val results = AlertOffersRepositoryImpl(api)
        // Offer 1001 matches the alert's criteria, and offer 1009 must be excluded. count must
        // equal the number of results just refreshed.
        val offers = results.refreshAlertResults(id).getOrThrow()
        assertTrue(offers.any { it.offerId == 1001 })
        assertTrue(offers.none { it.offerId == 1009 }) // same job and place, but an internship
        assertEquals(offers.size, results.count.value)

        // fetchPage(id) is the step that removes the alert, so after the refresh no stored alert
        // has its id.
        alerts.fetchPage(id).getOrThrow()
        alerts.fetchCounts().getOrThrow()
        assertTrue(alerts.favoritesFlow.value.none { it.alertId == id })
    }

    @Test
    fun companyOffersFilterNarrowsByContract() = runBlocking {
        val retrofit = retrofit()
        val companies = CompanyRepositoryImpl(
            retrofit.create<SearchService>(),
            CompanyNetworkCache(retrofit.create<CompanyApi>(), CoroutineDispatcherProvider()),
        )
        companies.invalidateItems(10)
        // Unfiltered, company 10 has four offers, including 1009.
        val all = (companies.loadItems(10) as PagedResult.Success).value
        assertEquals(setOf(1001, 1002, 1003, 1009), all.listOffers.map { it.offerId }.toSet())

        // The filter is a single CDI contract with shortUri set.
        companies.storeItems(10, listOf(ReferentialItem("http://www.rj.com/RJ/Contr/CDI", "CDI", shortUri = "CDI")))
        // the edited filter applies only once loaded
        assertEquals(4, (companies.fetchItemPage(10, 1) as PagedResult.Success).value.totalHits)
        // After loadItems the CDI filter drops 1009, so totalHits falls from 4 to 3.
        val cdi = (companies.loadItems(10) as PagedResult.Success).value
        assertEquals(setOf(1001, 1002, 1003), cdi.listOffers.map { it.offerId }.toSet())
        assertEquals(3, cdi.totalHits)
    }
}
