/*
 * Shows contracts, toggles one in or out of the onboarding's chosen items, and starts fetching all
 * offers on creation.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ContractOnboardingViewModel(
    referentialRepository: ReferentialDataSource2,
    private val onboardingRepository: OnboardingRepository,
    deviceRepository: OffersRepository
) : ViewModel() {

    /**
     * Eagerly starts collecting at creation, so the list stays empty until getContracts first
     * emits.
     */
    val state = referentialRepository.getContracts()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    val referentials = onboardingRepository.selectedItemsFlow()
    val progress = onboardingRepository.offersCountFlow()

    init {
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
    }

    /** Adds the contract to the onboarding choices, or removes it when already chosen. */
    fun onTagSelected(item: ReferentialItem) {
        val selected = ArrayList(referentials.value)
        // remove returns false only when the item is absent, which is the case that adds it;
        // working on a copy leaves the flow's own list unchanged.
        if (!selected.remove(item)) selected.add(item)
        onboardingRepository.setReferentials(selected)
    }
}
