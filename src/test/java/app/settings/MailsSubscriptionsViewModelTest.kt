/*
 * Checks that toggling an e-mail subscription in MailsSubscriptionsViewModel changes what the stub
 * server stores. A real AuthenticationRepositoryImpl signs in, and the API client's interceptor
 * asks it for the token on every call. The interceptor and the session depend on each other, which
 * is why session is a lateinit filled after the client is built. After the toggle, a second
 * repository re-fetches from the server until the new value is read back.
 */
package app.settings

import app.network.calls.create
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.CandidateApi
import api.NotificationsApi
import api.SocialService
import app.auth.TokenProvider
import app.core.CoroutineDispatcherProvider
import app.network.calls.ResultCallAdapterFactory
import app.repository.AuthenticationRepositoryImpl
import app.repository.MailSubscriptionsRepositoryImpl
import app.repository.SessionRepository
import com.beldevan.android.datastore.DataStorageImpl
import com.google.gson.GsonBuilder
import json.GsonFactory
import kotlinx.coroutines.runBlocking
import network.interceptors.AuthTokenInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The e-mail subscriptions page: a switch changes what the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MailsSubscriptionsViewModelTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Every client built here uses the app's Gson factory and Result call adapter; only the base
     * URL and the OkHttp client differ.
     */
    private fun retrofit(url: String, client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl(url).client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonFactory.create(GsonBuilder())))
        .addCallAdapterFactory(ResultCallAdapterFactory()).build()

    /**
     * Runs at most 200 rounds of idling and a 20 ms sleep, about 4 s. It never fails on its own,
     * so the assertions that follow decide the outcome.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    @Test
    fun toggledSubscriptionIsStoredOnTheServer() = runBlocking {
        // The interceptor below needs the session to fetch tokens, and the session needs this API
        // client, so the field is only assigned after the client exists.
        lateinit var session: SessionRepository
        // Each request asks the session for a token, read when the request is made, after
        // updateCredentials has stored it.
        val api = retrofit(server.url(), OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(object : TokenProvider {
            override fun fetchToken(forceRefresh: Boolean) = session.fetchToken(forceRefresh)
        })).build())
        // The auth API uses a plain client without the token interceptor, on the server's separate
        // auth URL.
        session = AuthenticationRepositoryImpl(
            DataStorageImpl(ApplicationProvider.getApplicationContext()),
            retrofit(server.authUrl(), OkHttpClient()).create<AuthApi>(),
            lazy { api.create<SocialService>() }, lazy { api.create<CandidateApi>() },
            CoroutineDispatcherProvider(),
        )
        // Signs in with the seed candidate; every later call through api carries that session's
        // token.
        assertTrue(session.updateCredentials("camille.martin@example.com", "Camille2026").isSuccess)
        val repository = MailSubscriptionsRepositoryImpl(api.create<NotificationsApi>())
        // Fills the repository before the view model is created from it.
        repository.fetchMailsSubscriptions()

        val viewModel = MailsSubscriptionsViewModel(repository)
        idleUntil { viewModel.subscriptionList.isNotEmpty() }
        val first = viewModel.subscriptionList.first()
        viewModel.toggleSubscription(first.subscriptionType)
        // The view model's list changes at once, before the server is checked.
        assertEquals(!first.isActive, viewModel.subscriptionList.first().isActive)

        // A fresh repository, so the value can only come from the server and not from the first
        // repository's cached state.
        val reread = MailSubscriptionsRepositoryImpl(api.create<NotificationsApi>())
        // Fetches again in every round until the first subscription reads the toggled value; this
        // assumes the server lists the toggled one first.
        idleUntil { runBlocking { reread.fetchMailsSubscriptions() }; reread.subscriptionsFlow().value.firstOrNull()?.isActive == !first.isActive }
        assertEquals(!first.isActive, reread.subscriptionsFlow().value.first { it.subscriptionType == first.subscriptionType }.isActive)
        // No error state was set during the toggle.
        assertEquals(MailsSubscriptionsViewModel.ViewState.Default, viewModel.state.value)
    }
}
