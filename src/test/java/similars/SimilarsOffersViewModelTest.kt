/*
 * Builds SimilarsOffersViewModel on the app's real repository implementations, with Retrofit
 * pointed at a StubServer, and checks what the view model exposes once loading ends. The viewModel
 * helper gives every repository the same Retrofit, dispatcher provider and DataStorageImpl. It
 * then pumps the Robolectric main looper until isLoading turns false or ten seconds pass. The two
 * tests compare an offer the server holds as online with one it no longer does, and they read
 * errorState, offerDetails, offersList and isEmpty only after that wait.
 */
package similars

import app.network.calls.create
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.CandidateApi
import api.MyOffersApi
import api.NotificationsApi
import api.OfferResponsesApi
import api.OffersApi
import api.SearchService
import api.SocialService
import app.cache2.OffersNetworkCache
import app.cache2.ResponsesMemoryCache
import app.cache2.SerpOffersNetworkCache
import app.cache2.SimilarOffersNetworkCache
import app.core.CoroutineDispatcherProvider
import app.offers.viewmodel.OfferListItem
import app.profile2.MyBookmarksRepositoryImpl
import app.profile2.MyResponsesRepositoryImpl
import app.repository.AuthenticationRepositoryImpl
import app.repository.NotificationRepositoryImpl
import app.repository.SearchRepositoryImpl2
import app.repository.stubRetrofit
import app.services.WorkSchedulerImpl
import com.beldevan.android.datastore.DataStorageImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SimilarsOffersViewModelTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /** The view model on the app's repositories, with Retrofit pointed at the stub server. */
    private fun viewModel(offerId: Int): SimilarsOffersViewModel {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val retrofit = stubRetrofit(server)
        val dispatchers = CoroutineDispatcherProvider()
        // One DataStorageImpl is shared by the notification and authentication repositories and by
        // the view model, so all of them read and write the same storage.
        val dataStorage = DataStorageImpl(context)
        val offersApi = retrofit.create<OffersApi>()
        val searchApi = retrofit.create<SearchService>()
        val viewModel = SimilarsOffersViewModel(
            offerId,
            SearchRepositoryImpl2(
                searchApi,
                OffersNetworkCache(offersApi, dispatchers),
                SimilarOffersNetworkCache(offersApi, dispatchers),
                SerpOffersNetworkCache(searchApi, dispatchers),
            ),
            MyBookmarksRepositoryImpl(retrofit.create<MyOffersApi>(), dispatchers),
            NotificationRepositoryImpl(dataStorage, retrofit.create<NotificationsApi>(), WorkSchedulerImpl(context), dispatchers),
            MyResponsesRepositoryImpl(retrofit.create<OfferResponsesApi>(), ResponsesMemoryCache(dispatchers), dispatchers),
            AuthenticationRepositoryImpl(
                dataStorage, retrofit.create<AuthApi>(),
                lazy { retrofit.create<SocialService>() }, lazy { retrofit.create<CandidateApi>() }, dispatchers,
            ),
            dataStorage,
        )
        // This polls rather than waiting on a callback. idleMainLooper runs the tasks already
        // posted to the main looper, and the 20 ms sleep lets work on other threads post more.
        // With a ten-second deadline, that is about 500 rounds at most.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.isLoading.value && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // If loading never ended before the deadline, the test fails here instead of letting the
        // assertions read half-loaded state.
        assertFalse(viewModel.isLoading.value)
        return viewModel
    }

    @Test
    fun anOnlineOfferShowsItsDetailsAndTheSimilarOffersTheServerComputed() {
        val viewModel = viewModel(1001)

        assertNull(viewModel.errorState.value)
        assertEquals(1001, viewModel.offerDetails.value.offerId)
        // The cast expects every list item to be an OfferItem; any other item type throws
        // ClassCastException and fails the test.
        val ids = viewModel.offersList.value.map { (it as OfferListItem.OfferItem).offer.offerId }
        // the other online Android offers; the offer itself and the offline 1010 are left out
        assertTrue(ids.containsAll(listOf(1004, 1009)))
        assertFalse(1001 in ids || 1010 in ids)
        assertFalse(viewModel.isEmpty.value)
    }

    @Test
    fun anOfferNoLongerOnlineGivesTheErrorStateYetStillListsItsSimilarOffers() {
        val viewModel = viewModel(1010)

        // the detail call fails (offer_not_online); the similar offers load all the same
        assertNotNull(viewModel.errorState.value)
        assertTrue(viewModel.offersList.value.isNotEmpty())
        assertFalse(viewModel.isEmpty.value)
    }
}
