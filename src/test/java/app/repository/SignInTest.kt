/*
 * Signs in through AuthenticationRepositoryImpl, then calls the API with the token the session
 * holds. The API client's AuthTokenInterceptor gets its token from the session, but the session is
 * built after that client. The two therefore refer to each other through a lateinit variable. A
 * wrong password must fail and leave the session signed out, while the right one signs in and lets
 * the profile be fetched.
 */
package app.repository

import app.network.calls.create
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.CandidateApi
import api.ProfileApi
import api.SocialService
import app.auth.TokenProvider
import app.core.CoroutineDispatcherProvider
import app.network.calls.ResultCallAdapterFactory
import app.profile2.MyProfileRepositoryImpl
import com.beldevan.android.datastore.DataStorageImpl
import com.google.gson.GsonBuilder
import json.GsonFactory
import kotlinx.coroutines.runBlocking
import network.interceptors.AuthTokenInterceptor
import okhttp3.OkHttpClient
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

/** Signs in through the app's authentication repository against the stub server, then reads the profile with the token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    private fun retrofit(url: String, client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl(url).client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonFactory.create(GsonBuilder())))
        .addCallAdapterFactory(ResultCallAdapterFactory()).build()

    @Test
    fun signsInWithPasswordAndReadsTheProfile() = runBlocking {
        // lateinit breaks the cycle, since the interceptor needs the session and the session needs
        // a Retrofit built on the interceptor's client. Calling fetchToken before the assignment
        // would throw UninitializedPropertyAccessException.
        lateinit var session: SessionRepository
        val apiClient = OkHttpClient.Builder()
            .addInterceptor(AuthTokenInterceptor(object : TokenProvider {
                override fun fetchToken(forceRefresh: Boolean) = session.fetchToken(forceRefresh)
            })).build()
        val api = retrofit(server.url(), apiClient)
        // The auth API uses a plain OkHttpClient without the token interceptor, so login calls do
        // not ask the session for a token.
        session = AuthenticationRepositoryImpl(
            DataStorageImpl(ApplicationProvider.getApplicationContext()),
            retrofit(server.authUrl(), OkHttpClient()).create<AuthApi>(),
            lazy { api.create<SocialService>() },
            lazy { api.create<CandidateApi>() },
            CoroutineDispatcherProvider(),
        )

        // A failed login comes back as a failed Result and must not leave the session logged in.
        assertTrue(session.updateCredentials("camille.martin@example.com", "wrong").isFailure)
        assertFalse(session.isLoggedIn())

        assertTrue(session.updateCredentials("camille.martin@example.com", "Camille2026").isSuccess)
        assertTrue(session.isLoggedIn())

        val profile = MyProfileRepositoryImpl(api.create<ProfileApi>())
        // fetchMyProfileSync returns the candidate id read with the session's token, and
        // getProfileId must then report the same id.
        val candidateId = profile.fetchMyProfileSync().getOrThrow()
        assertEquals(candidateId, profile.getProfileId())
    }
}
