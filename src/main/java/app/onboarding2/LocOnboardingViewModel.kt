/*
 * Backs a location autocomplete step: queries go to the city autocomplete, the selection starts
 * from the session's label, and a GPS lookup can fill the selection; each pick, whether typed or
 * located, is also passed to removeReferential.
 */
package app.onboarding2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.autocomplete.AbstractAutocompleteViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.launch
import logging.AppLogger as LogHolder

class LocOnboardingViewModel(
    private val referentialRepository: ReferentialDataSource2,
    private val onboardingRepository: OnboardingRepository,
    deviceRepository: OffersRepository
) : AbstractAutocompleteViewModel(minLength = 3) {

    private val referentials = SnapshotStateList<ReferentialItem>()
    val selected = mutableStateOf<ReferentialItem?>(null)

    init {
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
        val session = onboardingRepository.sessionFlow().value
        // With no session, the preselected item gets an empty label.
        selected.value = ReferentialItem("", session?.label ?: "")
    }

    override suspend fun fetchResults(query: String): Result<List<ReferentialItem>> = referentialRepository.getCityAutocomplete(query)

    override val results: SnapshotStateList<ReferentialItem> get() = referentials

    /** Keeps the picked place as the onboarding's location choice. */
    fun selectLocation(item: ReferentialItem) {
        selected.value = item
        onboardingRepository.removeReferential(item)
    }

    suspend fun findLocationFromGps(context: Context): Result<String> {
        loading.value = true
        return try {
            // getOrThrow turns a failed lookup into an exception, so the catch logs it and returns
            // it as a failure; on success the city's label is returned.
            val item = referentialRepository.getCurrentCity(context).getOrThrow()
            selected.value = item
            onboardingRepository.removeReferential(item)
            Result.success(item.label)
        } catch (e: Exception) {
            LogHolder.logError(e)
            Result.failure(e)
        } finally {
            // Runs on success and on failure, so loading is cleared either way.
            loading.value = false
        }
    }
}
