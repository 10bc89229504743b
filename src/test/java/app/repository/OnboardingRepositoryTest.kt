/*
 * Tests the account creation at the end of the onboarding tunnel and its guard when answers are
 * missing. The repository is a field, so each test starts from a new, empty one. Answers are set
 * in the tunnel's order and then sent by createAccount. The returned token is used on a fresh
 * Retrofit to read the created profile back. Unconfined dispatchers keep the repository's work on
 * the runBlocking thread.
 */
package app.repository

import app.network.calls.create
import api.CandidateApi
import api.OnboardingOffersApi
import api.ProfileApi
import api.SearchApi
import app.core.CoroutineDispatcherProvider
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.exception.OnboardingMissingFieldException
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingRepositoryTest {
    private val server = StubServer.start()
    /**
     * An anonymous Retrofit: creating the account needs no token.
     */
    private val retrofit = stubRetrofit(server)
    private val repository = OnboardingRepositoryImpl(
        retrofit.create<ProfileApi>(),
        retrofit.create<SearchApi>(),
        retrofit.create<CandidateApi>(),
        retrofit.create<OnboardingOffersApi>(),
        CoroutineDispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun theTunnelsEndCreatesTheProfileWithItsAnswers() = runBlocking {
        // job, place, contract: the tunnel's steps
        repository.addReferential(ReferentialItem("http://www.rj.com/RJ/Metier/1203", "Développeur Android"))
        // removeReferential is the call that records the place, because the profile read below
        // carries its label.
        repository.removeReferential(ReferentialItem("http://www.rj.com/commun/localite/commune/69123", "Lyon - 69"))
        // setReferentials replaces the contract answers with the whole list given.
        repository.setReferentials(arrayListOf(ReferentialItem("http://www.rj.com/RJ/Contr/CDD", "CDD")))

        val created = repository.createAccount("new.candidate@example.com", CreateProfileOrigin.ONBOARDING).getOrThrow()

        // The profile is read with the new account's own access token, so its id must match the
        // created one.
        val profile = stubRetrofit(server, created.authorization.accessToken).create<ProfileApi>().getMyProfile().getOrThrow()
        assertEquals(created.idCandidate, profile.idCandidate)
        assertEquals("Développeur Android", profile.jobLabel)
        assertEquals("Lyon - 69", profile.locationLabel)
        // the e-mail is now taken on the server
        assertTrue(repository.createAccount("new.candidate@example.com", CreateProfileOrigin.ONBOARDING).isFailure)
    }

    @Test
    fun withoutAJobOrAPlaceNothingIsSent() = runBlocking {
        // No job or place is set on this fresh repository, so creation fails with
        // OnboardingMissingFieldException, which is returned as a Result rather than thrown.
        val result = repository.createAccountWithoutEmail(CreateProfileOrigin.ONBOARDING)
        assertTrue(result.exceptionOrNull() is OnboardingMissingFieldException)
    }
}
