/*
 * Keeps a sign-up attempt counter that starts at 0 and, on creation, starts fetching all offers.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class EmailOnboardingViewModel(
    deviceRepository: OffersRepository,
    onboardingRepository: OnboardingRepository
) : ViewModel(), KoinComponent {

    private val progress = onboardingRepository.offersCountFlow()

    /** Sign-up attempts made from this step; past 5 the button asks to complete the captcha. */
    val attemptCount = MutableStateFlow(0)

    init {
        // The fetch runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it ends.
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
    }
}
