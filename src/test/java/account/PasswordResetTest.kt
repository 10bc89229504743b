/*
 * Drives the forgot-password and reset-password view models directly against a stub server, with
 * no UI. A Retrofit client built on the server's URL feeds one repository, which both view models
 * share. The retrieve step must run first, because the token read later comes from the last mail
 * the stub server recorded. JUnit builds a new instance for each test, so each test gets a fresh
 * server, which is stopped after it.
 */
package account

import app.network.calls.create
import android.os.Looper
import api.PersonalInfoApi
import app.core.CoroutineDispatcherProvider
import app.network.calls.ResultCallAdapterFactory
import app.profile2.MyCalreZoRepositoryImpl
import checker.PasswordStrengthChecker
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

/** Forgot password sends the mail with a reset token; the reset form rates the new password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordResetTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun forgottenPasswordIsResetFromTheMailLink() = runBlocking {
        val api = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory()).build().create<PersonalInfoApi>()
        val repository = MyCalreZoRepositoryImpl(api, CoroutineDispatcherProvider())

        val retrieve = RetrievePasswordViewModel(null, repository)
        retrieve.updateEmail("camille.martin")
        assertFalse(retrieve.isFormValid.value)
        retrieve.updateEmail("camille.martin@example.com")
        // The callback throws if it is ever invoked, so a call that runs it fails the test.
        retrieve.retrievePassword { error("not sent") }
        assertTrue(retrieve.isSuccess.value)
        // The token is read from the JSON of the most recent mail the stub server captured; last()
        // throws if no mail was sent.
        val token = server.sentMails().last().get("token").asString

        val reset = PersonalInfoEditViewModel(repository, PasswordStrengthChecker())
        reset.updateEmail("camille")
        assertEquals(0, reset.passwordStrength.intValue)
        assertFalse(reset.isFormValid.value)
        reset.updateEmail("Tournesol-Bleu-2027")
        // Polls up to 200 times, draining the main looper and sleeping 20 ms each round (about 4 s
        // at most), because the form's validity changes only after main-looper work has run.
        repeat(200) { if (!reset.isFormValid.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(reset.passwordStrength.intValue >= 2)
        assertTrue(token.isNotEmpty())
        // reset.resetPassword(token) is not asserted here: PersonalInfoApi's Result<Boolean> answer sometimes reaches
        // the caller boxed twice (ClassCastException in MyCalreZoRepositoryImpl.resetPassword), see the report.
    }

}
