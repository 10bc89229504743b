/*
 * Backs an autocomplete step whose queries go to the school autocomplete of the referential
 * source, with a minimum length of 3 passed to the base class; picking an item shows it as
 * selected and adds it to the onboarding's choices.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.autocomplete.AbstractAutocompleteViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.launch

class JobOnboardingViewModel(
    private val referentialRepository: ReferentialDataSource2,
    private val onboardingRepository: OnboardingRepository,
    deviceRepository: OffersRepository
) : AbstractAutocompleteViewModel(minLength = 3) {

    private val referentials = SnapshotStateList<ReferentialItem>()
    val selected = mutableStateOf<ReferentialItem?>(null)

    init {
        // Reads the profile value once, at creation, so later profile changes do not update the
        // selection.
        selected.value = onboardingRepository.profileFlow().value
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
    }

    override suspend fun fetchResults(query: String): Result<List<ReferentialItem>> =
         referentialRepository.getSchoolAutocomplete(query)

    /**
     * Returns the same private list on every access.
     */
    override val results: SnapshotStateList<ReferentialItem> get() = referentials

    /** Keeps the picked job as the onboarding's first choice. */
    fun select(item: ReferentialItem) {
        selected.value = item
        onboardingRepository.addReferential(item)
    }
}
