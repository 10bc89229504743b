/*
 * Builds an AuthenticationRepositoryImpl over the stub server and runs the login use cases against
 * it. Its DataStorage is a reflective proxy that records every stored token in a list. The auth
 * API gets its own Retrofit on the server's auth URL, while the social and candidate APIs share
 * one on the main URL and are created lazily. Each test runs its steps in order on one repository,
 * so the list counts tokens across steps. A failed attempt must leave the list empty, and a later
 * success must add exactly one token.
 */
package login.usecase

import app.network.calls.create
import api.AuthApi
import api.CandidateApi
import api.SocialService
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.network.calls.ResultCallAdapterFactory
import app.repository.AuthenticationRepositoryImpl
import com.beldevan.android.core.models.auth.Jwt
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.InvalidGrantApiErrorTypes
import com.beldevan.android.network.exceptions.ApiErrorException
import com.google.android.gms.auth.api.identity.Identity
import kotlinx.coroutines.runBlocking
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
import java.lang.reflect.Proxy

/** Sign-in through the authentication repository, answered by the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginUseCaseTest {
    private val server = StubServer.start()
    /**
     * Filled only by the proxy's storeToken handler; each test starts with an empty list because
     * JUnit builds a new instance per test.
     */
    private val stored = mutableListOf<Jwt>()

    @After
    fun stop() = server.stop()

    /**
     * Both clients share this converter and call adapter setup; only the base URL differs.
     */
    private fun retrofit(url: String) = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ResultCallAdapterFactory()).build()

    private fun repository(): AuthenticationRepositoryImpl {
        // The DataStore-backed DataStorage is not in the build yet: this one keeps the stored tokens only.
        val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataStorage::class.java)) { _, m, args ->
            check(m.name == "storeToken") { "unexpected storage call ${m.name}" }
            stored += args[0] as Jwt
            // Unit is the value handed back as storeToken's result.
            Unit
        } as DataStorage
        val api = retrofit(server.url())
        return AuthenticationRepositoryImpl(storage, retrofit(server.authUrl()).create<AuthApi>(),
            lazy { api.create<SocialService>() }, lazy { api.create<CandidateApi>() }, CoroutineDispatcherProvider())
    }

    @Test
    fun wrongPasswordIsAnInvalidGrantAndTheRightOneSignsIn() = runBlocking {
        val repository = repository()
        // exceptionOrNull gives the failure of the returned Result, or null on success, which the
        // next assertion turns into a test failure.
        val error = LoginUseCase(repository)("camille.martin@example.com", "Wrong2026").exceptionOrNull()

        assertTrue(error is ApiErrorException)
        error as ApiErrorException
        assertEquals(ApiErrorTypes.INVALID_GRANT.identifier, error.errorType)
        assertEquals(InvalidGrantApiErrorTypes.BAD_CREDENTIALS.identifier, error.errorTypeInvalidGrant)
        // A rejected password must leave the repository signed out and store nothing.
        assertFalse(repository.isLoggedIn())
        assertTrue(stored.isEmpty())

        assertTrue(LoginUseCase(repository)("camille.martin@example.com", "Camille2026").isSuccess)
        assertTrue(repository.isLoggedIn())
        // The successful sign-in stores exactly one token.
        assertEquals(1, stored.size)
    }

    @Test
    fun googleSignInNeedsASignUpWithTheSignInStandInsCode() = runBlocking {
        val repository = repository()
        // The same code is used for both the refused social login and the registration below.
        val code = Identity.serverAuthCode!!

        // A null result, meaning the login succeeded, makes this cast throw and fails the test.
        val error = SocialLoginUseCase(repository)(code).exceptionOrNull() as ApiErrorException
        assertEquals(ApiErrorTypes.INVALID_GRANT.identifier, error.errorType)

        // With registration set, the same code the login refused is saved as a sign-up session.
        assertTrue(repository.saveSession(code, registration = true).isSuccess)
        assertTrue(repository.isLoggedIn())
        assertEquals(1, stored.size)
    }
}
