/*
 * Runs the e-mail-less sign-up through OnboardingRepositoryImpl and OnboardingStepSubmitter
 * against the stub server. An anonymous repository gets a job through addReferential and a place
 * through removeReferential, then creates the account and yields an access token. A second
 * repository carrying that token backs the submitter, which attaches an e-mail and password to the
 * new account.
 */
package app.repository

import app.network.calls.create
import api.CandidateApi
import api.OnboardingOffersApi
import api.ProfileApi
import api.SearchApi
import app.core.CoroutineDispatcherProvider
import app.onboarding.OnboardingStepSubmitter
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.exception.InvalidPasswordException
import com.beldevan.android.network.exceptions.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The sign-up of an account without e-mail (SignUpContent's first step) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountWithoutEmailTest {
    private val server = StubServer.start()
    /**
     * With Unconfined for all three dispatchers, each coroutine step runs on the calling thread,
     * so runBlocking needs no other threads.
     */
    private val dispatchers = CoroutineDispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)

    /**
     * Without a token the repository calls anonymously. With one, stubRetrofit adds it to every
     * request as a Bearer header.
     */
    private fun repository(token: String? = null) = stubRetrofit(server, token).let {
        OnboardingRepositoryImpl(
            it.create<ProfileApi>(), it.create<SearchApi>(), it.create<CandidateApi>(),
            it.create<OnboardingOffersApi>(), dispatchers,
        )
    }

    @After
    fun stop() = server.stop()

    @Test
    fun anAccountWithoutEmailGetsAnEmailOnce() = runBlocking {
        val onboarding = repository()
        // The job and place must be set before createAccountWithoutEmail. OnboardingRepositoryTest
        // shows that without them the call fails with OnboardingMissingFieldException.
        onboarding.addReferential(ReferentialItem("http://www.rj.com/RJ/Metier/1203", "Développeur Android"))
        onboarding.removeReferential(ReferentialItem("http://www.rj.com/commun/localite/commune/69123", "Lyon - 69"))
        val token = onboarding.createAccountWithoutEmail(CreateProfileOrigin.ONBOARDING).getOrThrow().authorization.accessToken
        // The submitter uses a repository carrying the new account's token, so its conversion
        // targets that account.
        val submitter = OnboardingStepSubmitter(repository(token))

        // a weak password is refused before any call
        assertTrue(submitter.submitOnboardingStep("no.mail@example.com", "short").exceptionOrNull() is InvalidPasswordException)
        // abcd1234 passes the password rule that short failed, and the first conversion succeeds.
        assertTrue(submitter.submitOnboardingStep("no.mail@example.com", "abcd1234").isSuccess)
        // the server answers a second conversion: the account has its e-mail now
        val again = submitter.submitOnboardingStep("no.mail@example.com", "abcd1234").exceptionOrNull()
        // The cast throws if the error is not an ApiErrorException, which makes the test error.
        // candidate_exception is the error type the server gives for the repeated conversion.
        assertEquals("candidate_exception", (again as ApiErrorException).errorType)
    }
}
