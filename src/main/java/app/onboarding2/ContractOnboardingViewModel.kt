package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ContractOnboardingViewModel(
    referentialRepository: ReferentialDataSource2,
    private val onboardingRepository: OnboardingRepository,
    deviceRepository: OffersRepository
) : ViewModel() {

    /**
     * Eagerly starts collecting at construction, so contracts load before any screen subscribes;
     * an empty list is held until the first emission.
     */
    private val state = referentialRepository.getContracts()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    private val referentials = onboardingRepository.candidateFlow()
    private val progress = onboardingRepository.referentialsFlow()

    init {
        // Fire-and-forget fetch, cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
    }

}
