/*
 * Creates an onboarding account from an email on the Default dispatcher and yields the new
 * candidate id. A failed creation is returned as-is and nothing else runs. On success, the current
 * values of three onboarding flows are read once as snapshots, and a search is built and saved
 * only if all three are non-null. The authorization from the response is saved either way, so a
 * successful result does not mean a search was stored.
 */
package app.onboarding

import app.repository.OnboardingRepository
import app.repository.SearchReferentialStore
import app.repository.SessionRepository
import com.beldevan.android.api.response.candidate.CreateProfileOnboardingResponse
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateAccountOnboardingUseCase(
    private val onboardingRepository: OnboardingRepository,
    private val searchRepository: SearchReferentialStore,
    private val authenticationRepository: SessionRepository,
) {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Creates the account with the entered email, then saves the onboarding search and the login response.
     */
    suspend fun createAccount(email: String): Result<Int> = withContext(defaultDispatcher) {
        val result = onboardingRepository.createAccount(
            email,
            CreateProfileOrigin.ONBOARDING
        )
        // Returns the repository's exception unchanged, which guarantees that getOrThrow on the
        // next line cannot throw.
        result.exceptionOrNull()?.let { return@withContext Result.failure(it) }
        val profile: CreateProfileOnboardingResponse = result.getOrThrow()
        val address = onboardingRepository.profileFlow().value
        val jobType = onboardingRepository.sessionFlow().value
        val domain   = onboardingRepository.selectedItemsFlow().value
        // When any of the three values is null, the search is skipped with no error reported.
        if (address != null && jobType != null && domain != null) {
            // The address label fills what, the session value fills location, and the selected
            // items fill contracts.
            val search = Search(
                what = address.label,
                location = jobType,
                contracts = domain,
            )
            searchRepository.saveSearch(search)
        }
        // Runs after the optional search save, so the session is stored whether or not a search
        // was built.
        authenticationRepository.saveLoginResponse(profile.authorization)
        Result.success(profile.idCandidate)
    }

}
