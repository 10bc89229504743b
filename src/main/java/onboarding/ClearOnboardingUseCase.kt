/*
 * Holds the repository and dispatcher (Dispatchers.Default unless injected) that
 * ClearOnboardingLambda reads to clear stored onboarding data.
 */
package onboarding

import app.repository.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ClearOnboardingUseCase(
    val onboardingRepository: OnboardingRepository,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
)
