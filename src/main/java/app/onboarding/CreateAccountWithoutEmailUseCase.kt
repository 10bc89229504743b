/*
 * Creates an onboarding account with no email, on the Default dispatcher, and returns the new
 * candidate id. It follows the same sequence as the email variant: stop on a creation failure,
 * save a search only when the profile, session and selected-item flows all hold non-null values,
 * then store the authorization. A missing flow value skips the search silently instead of failing
 * the call.
 */
package app.onboarding

import app.repository.OnboardingRepository
import app.repository.SearchReferentialStore
import app.repository.SessionRepository
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateAccountWithoutEmailUseCase(
    private val onboardingRepository: OnboardingRepository,
    private val searchRepository: SearchReferentialStore,
    private val authenticationRepository: SessionRepository,
) {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     *  Creates the account without an email, then saves the onboarding search and the login response.
     */
    suspend fun createAccountWithoutEmail(): Result<Int> = withContext(defaultDispatcher) {
        val result = onboardingRepository.createAccountWithoutEmail(
            CreateProfileOrigin.ONBOARDING
        )
        // Propagates the creation failure unchanged, so the getOrThrow that follows is reached
        // only on success.
        result.exceptionOrNull()?.let { return@withContext Result.failure(it) }
        val profile = result.getOrThrow()
        val address = onboardingRepository.profileFlow().value
        val jobType = onboardingRepository.sessionFlow().value
        val domain   = onboardingRepository.selectedItemsFlow().value
        if (address != null && jobType != null && domain != null) {
            // The arguments are positional, in the order label, session value, selected items;
            // reordering Search's parameters would silently mismatch them.
            val search = Search(
                address.label,
                jobType,
                domain,
            )
            searchRepository.saveSearch(search)
        }
        // Runs whether or not the search was saved.
        authenticationRepository.saveLoginResponse(profile.authorization)
        Result.success(profile.idCandidate)
    }

}
