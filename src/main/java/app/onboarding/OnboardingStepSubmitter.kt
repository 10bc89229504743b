/*
 * Forwards an email and password to the repository's sign-in and returns its result.
 */
package app.onboarding

import app.repository.OnboardingRepository

class OnboardingStepSubmitter(
    val onboardingRepository: OnboardingRepository,
) {
    suspend fun submitOnboardingStep(email: String, password: String) =
        onboardingRepository.signIn(email, password)
}
