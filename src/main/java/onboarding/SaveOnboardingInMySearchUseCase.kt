/*
 * Fetches referentials from the onboarding repository on the injected dispatcher when invoked.
 */
package onboarding

import app.repository.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveOnboardingInMySearchUseCase(
    val onboardingRepository: OnboardingRepository,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * withContext suspends the caller until fetchReferentials finishes, and its result becomes
     * invoke's result.
     */
    suspend operator fun invoke() = withContext(defaultDispatcher) {
        onboardingRepository.fetchReferentials()
    }
}
