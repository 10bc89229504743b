/*
 * Checks MyCalreZoRepositoryImpl against the stub server using a real bearer token. login posts a
 * password grant to the token endpoint, and api turns the returned access_token into an
 * AuthTokenInterceptor on an OkHttp client, so each test builds its repositories on an
 * authenticated PersonalInfoApi. The first test edits the repository's local state, saves it, and
 * reads it back through a second repository instance, so the values must come from the server. The
 * second test deletes the account and shows that the same credentials are refused afterwards.
 */
package app.profile2

import app.network.calls.create
import api.PersonalInfoApi
import app.auth.TokenProvider
import app.core.CoroutineDispatcherProvider
import app.network.calls.ResultCallAdapterFactory
import com.beldevan.android.exception.InvalidException
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import json.buildGson
import kotlinx.coroutines.runBlocking
import network.interceptors.AuthTokenInterceptor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** Personal infos saved through the repository come back from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyCalreZoRepositoryImplTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Posts the grant as a form body and returns the raw response without checking its status, so
     * callers can read either the body or the HTTP code.
     */
    private fun login() = OkHttpClient().newCall(
        Request.Builder().url(server.authUrl() + "connect/token").post(
            FormBody.Builder().add("grant_type", "password").add("username", "camille.martin@example.com").add("password", "Camille2026")
                .add("client_id", "YOUR_CLIENT_ID").add("client_secret", "YOUR_CLIENT_SECRET").build()
        ).build()
    ).execute()

    private fun api(): PersonalInfoApi {
        // If login returns no body or no access_token, this throws and the test errors instead of
        // asserting.
        val token = JsonParser.parseString(login().body!!.string()).asJsonObject.get("access_token").asString
        // The provider ignores forceRefresh and always hands back the single token fetched above.
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(object : TokenProvider {
            override fun fetchToken(forceRefresh: Boolean): String? = token
        })).build()
        return Retrofit.Builder().baseUrl(server.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().buildGson()))
            .addCallAdapterFactory(ResultCallAdapterFactory()).build().create<PersonalInfoApi>()
    }

    @Test
    fun savedPersonalInfosAreReadBackAndABadPhoneIsRefused() = runBlocking {
        val api = api()
        val repository = MyCalreZoRepositoryImpl(api, CoroutineDispatcherProvider())
        // The first name of the seed profile shows that the authenticated read works.
        assertEquals("Camille", repository.getCurrentCalreZo().getOrThrow().firstName)

        // An invalid phone must block the save. isPhoneValid reports false, and updateCalreZo
        // fails with InvalidException instead of saving.
        repository.setPhoneNumber("0012345678")
        assertFalse(repository.isPhoneValid())
        assertTrue(repository.updateCalreZo().exceptionOrNull() is InvalidException)

        repository.setPhoneNumber("06 12 34 56 78")
        repository.setLastName("Martin-Durand")
        // Two edits make observeHasChanges true. A successful update resets it to false, so the
        // saved values become the new baseline.
        assertTrue(repository.observeHasChanges().value)
        assertTrue(repository.updateCalreZo().isSuccess)
        assertFalse(repository.observeHasChanges().value)

        // A fresh repository on the same API holds none of the edits above, so these values can
        // only come from the server.
        val readBack = MyCalreZoRepositoryImpl(api, CoroutineDispatcherProvider()).getCurrentCalreZo().getOrThrow()
        assertEquals("Martin-Durand", readBack.lastName)
        assertEquals("06 12 34 56 78", readBack.phoneNumber)
    }

    @Test
    fun deletingTheAccountRemovesItFromTheServer() = runBlocking {
        val repository = MyCalreZoRepositoryImpl(api(), CoroutineDispatcherProvider())
        // After the deletion, the same credentials get HTTP 400 from the token endpoint, which
        // shows the account is gone on the server.
        assertTrue(repository.deleteAccount(false).isSuccess)
        assertEquals(400, login().code)
    }
}
