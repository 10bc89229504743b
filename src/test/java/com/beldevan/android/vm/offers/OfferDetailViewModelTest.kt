/*
 * Builds an OfferDetailViewModel by hand on the app's real repositories, with Retrofit aimed at a
 * stub server, and checks the state it settles in. The helper constructs every dependency first.
 * It then drives the main looper until the state leaves Loading or ten seconds pass. Tests read
 * uiState and offerDetail only after that. One id resolves to a loaded offer, the other to a
 * not-found error that cannot be retried.
 */
package com.beldevan.android.vm.offers

import app.offers.GetLastSeenOffersUseCaseImpl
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
import app.loading.ScreenState
import app.profile2.MyBookmarksRepositoryImpl
import app.profile2.MyResponsesRepositoryImpl
import app.repository.AuthenticationRepositoryImpl
import app.repository.NotificationRepositoryImpl
import app.repository.SearchRepositoryImpl2
import app.repository.stubRetrofit
import app.services.WorkSchedulerImpl
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.datastore.DataStorageImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferDetailViewModelTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, and stop
     * closes it afterwards.
     */
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /** The view model on the app's repositories, Retrofit pointed at the stub server, once loaded. */
    private fun viewModel(offerId: Int): OfferDetailViewModel {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val retrofit = stubRetrofit(server)
        // One dispatcher provider and one DataStorage are shared by every repository built below.
        val dispatchers = CoroutineDispatcherProvider()
        val dataStorage = DataStorageImpl(context)
        val offersApi = retrofit.create<OffersApi>()
        val searchApi = retrofit.create<SearchService>()
        val viewModel = OfferDetailViewModel(
            offerId,
            OffersListType.SEARCH_RESULTS,
            MyBookmarksRepositoryImpl(retrofit.create<MyOffersApi>(), dispatchers),
            NotificationRepositoryImpl(dataStorage, retrofit.create<NotificationsApi>(), WorkSchedulerImpl(context), dispatchers),
            AuthenticationRepositoryImpl(
                dataStorage, retrofit.create<AuthApi>(),
                lazy { retrofit.create<SocialService>() }, lazy { retrofit.create<CandidateApi>() }, dispatchers,
            ),
            MyResponsesRepositoryImpl(retrofit.create<OfferResponsesApi>(), ResponsesMemoryCache(dispatchers), dispatchers),
            SearchRepositoryImpl2(
                searchApi,
                OffersNetworkCache(offersApi, dispatchers),
                SimilarOffersNetworkCache(offersApi, dispatchers),
                SerpOffersNetworkCache(searchApi, dispatchers),
            ),
            GetLastSeenOffersUseCaseImpl(dataStorage, SearchRepositoryImpl2(searchApi, OffersNetworkCache(offersApi, dispatchers), SimilarOffersNetworkCache(offersApi, dispatchers), SerpOffersNetworkCache(searchApi, dispatchers))),
            dataStorage,
            dispatchers,
        )
        // Ten-second cap, so a load that never finishes ends the loop and the test fails on its
        // assertions instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop leaves as soon as uiState is anything but Loading, whether that is success or
        // error.
        while (viewModel.uiState.value is ScreenState.Loading && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock too, for the 500 ms minimum loading time.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // The sleep lets real time pass for work on other threads, which idleMainLooper does
            // not advance.
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun onlineOfferLoadsIntoTheDetail() {
        val viewModel = viewModel(1001)
        // Success is only seen here if the load finished before the deadline.
        assertEquals(ScreenState.Success, viewModel.uiState.value)
        assertEquals(1001, viewModel.offerDetail.offerId)
        assertEquals("Développeur Android H/F", viewModel.offerDetail.title)
    }

    @Test
    fun offlineOfferShowsNotFoundWithoutRetry() {
        // The cast fails the test if the settled state is anything other than an error.
        val state = viewModel(1010).uiState.value as ScreenState.Error
        // A not-found offer must not offer a retry.
        assertFalse(state.canRetry)
        assertEquals(R.string.offer_details_screen_not_found_title, state.title)
        assertTrue(state.content == R.string.offer_details_screen_not_found_description)
    }
}
