package onboarding

/**
 * Coroutine body run by [ClearOnboardingUseCase]: wipes the stored onboarding answers.
 */
class ClearOnboardingLambda(
    private val useCase: ClearOnboardingUseCase,
) {
    /**
     * Suspends until the repository has cleared the stored onboarding answers.
     */
    suspend operator fun invoke() {
        useCase.onboardingRepository.clear()
    }
}
