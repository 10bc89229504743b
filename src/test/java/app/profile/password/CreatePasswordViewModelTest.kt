/*
 * Drives CreatePasswordViewModel through a weak password and then a strong one, with its use case
 * wired to real repositories that reach the stub server over Retrofit. The test writes the
 * password, asks for a re-check with checkForm, and then reads passwordStrength and isFormValid.
 * The weak case is asserted at once. The strong case is polled while the main looper is idled, so
 * the assertions do not depend on the validity check finishing synchronously.
 */
package app.profile.password

import app.network.calls.create
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.CandidateApi
import api.PersonalInfoApi
import api.SocialService
import app.account.EditPasswordUseCase
import app.core.CoroutineDispatcherProvider
import app.network.calls.ResultCallAdapterFactory
import app.profile2.MyCalreZoRepositoryImpl
import app.repository.AuthenticationRepositoryImpl
import checker.PasswordStrengthChecker
import com.beldevan.android.datastore.DataStorageImpl
import com.beldevan.android.exception.InvalidException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** Create a password: a weak password keeps the form closed and is refused without a call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreatePasswordViewModelTest {
    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * stub server, which stop() shuts down afterwards.
     */
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun weakPasswordIsRefusedAndStrongOneOpensTheForm() = runBlocking {
        // One Retrofit on the API base URL serves the personal-info API and the lazily created
        // social and candidate APIs.
        val retrofit = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory()).build()
        val calreZo = MyCalreZoRepositoryImpl(retrofit.create<PersonalInfoApi>(), CoroutineDispatcherProvider())
        // The session reaches the auth endpoints through a separate Retrofit built on authUrl, not
        // on the API base URL.
        val session = AuthenticationRepositoryImpl(
            DataStorageImpl(ApplicationProvider.getApplicationContext()),
            Retrofit.Builder().baseUrl(server.authUrl()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ResultCallAdapterFactory()).build().create<AuthApi>(),
            lazy { retrofit.create<SocialService>() }, lazy { retrofit.create<CandidateApi>() },
            CoroutineDispatcherProvider(),
        )
        // calreZo is passed twice, once inside the use case and once directly, so both share one
        // repository instance and its state.
        val viewModel = CreatePasswordViewModel(EditPasswordUseCase(calreZo, session), calreZo, PasswordStrengthChecker())

        viewModel.password.value = "abc"
        viewModel.checkForm()
        // A three-letter password must score 0 and leave the form invalid.
        assertEquals(0, viewModel.passwordStrength.intValue)
        assertFalse(viewModel.isFormValid.value)
        // saveNewPassword runs while the form is invalid and must return a failed Result holding
        // InvalidException, so the failure is returned rather than thrown.
        assertTrue(viewModel.saveNewPassword(ApplicationProvider.getApplicationContext()).exceptionOrNull() is InvalidException)

        viewModel.password.value = "Tournesol-Bleu-2027"
        viewModel.checkForm()
        // Waits up to 200 rounds. Each round drains the Robolectric main looper and sleeps 20 ms,
        // which gives about 4 s plus idle time in all. Once the form is valid, the remaining
        // rounds do nothing.
        repeat(200) { if (!viewModel.isFormValid.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // A strength of at least 2 is all that is required, so the exact score of this long mixed
        // password stays up to PasswordStrengthChecker.
        assertTrue(viewModel.passwordStrength.intValue >= 2)
        assertTrue(viewModel.isFormValid.value)
    }
}
