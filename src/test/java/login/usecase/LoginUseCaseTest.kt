package login.usecase

import api.AuthApi
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.network.calls.ResultCallAdapterFactory
import app.repository.AuthenticationRepositoryImpl
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.InvalidGrantApiErrorTypes
import com.beldevan.android.network.exceptions.ApiErrorException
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
import java.lang.reflect.Proxy

/** E-mail sign-in: the stub server turns down a wrong password and the app reads it as bad credentials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginUseCaseTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun wrongPasswordIsAnInvalidGrant() = runBlocking {
        val authApi = Retrofit.Builder().baseUrl(server.authUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build().create(AuthApi::class.java)
        // The storage is reached only once tokens arrive; a failed sign-in must not touch it.
        val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataStorage::class.java)) { _, m, _ ->
            error("storage used on a failed sign-in: ${m.name}")
        } as DataStorage
        val repository = AuthenticationRepositoryImpl(storage, authApi, lazy { error("unused") }, lazy { error("unused") },
            CoroutineDispatcherProvider())

        val error = LoginUseCase(repository)("camille.martin@example.com", "Wrong2026").exceptionOrNull()

        assertTrue(error is ApiErrorException)
        error as ApiErrorException
        assertEquals(ApiErrorTypes.INVALID_GRANT.identifier, error.errorType)
        assertEquals(InvalidGrantApiErrorTypes.BAD_CREDENTIALS.identifier, error.errorTypeInvalidGrant)
        assertTrue(!repository.isLoggedIn())
    }
}
