/*
 * Saves a session for an email on the Default dispatcher, but only after checking that onboarding
 * has a profile, a session value and a non-empty selection. If any is missing, the call fails with
 * OnboardingMissingFieldException and saves nothing.
 */
package app.onboarding

import app.repository.OnboardingRepository
import app.repository.SessionRepository
import com.beldevan.android.exception.OnboardingMissingFieldException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocialSignUpUseCase(
    private val authenticationRepository: SessionRepository,
    private val onboardingRepository: OnboardingRepository,
) {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Saves the session using the provided [email].
     */
    suspend fun signUpSocially(email: String): Result<Unit> = withContext(defaultDispatcher) {
        // Ensure the user has selected an address, a job type and a domain.
        val address = onboardingRepository.profileFlow().value
        val jobType = onboardingRepository.sessionFlow().value
        val domain   = onboardingRepository.selectedItemsFlow().value
        // Unlike the account use cases, the selected items are tested for emptiness rather than
        // null, so an empty selection counts as missing.
        if (address == null || jobType == null || domain.isEmpty()) {
            return@withContext Result.failure(OnboardingMissingFieldException())
        }
        val result = authenticationRepository.saveSession(
            email, true
        )
        // Discards the success value and keeps any failure from saveSession.
        return@withContext result.map { }
    }

}
