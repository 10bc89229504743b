package app.onboarding2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.autocomplete.AbstractAutocompleteViewModel
import app.keyinput.ComposeSupport
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.launch

class LocOnboardingViewModel(
    private val referentialRepository: ReferentialDataSource2,
    private val onboardingRepository: OnboardingRepository,
    deviceRepository: OffersRepository
) : AbstractAutocompleteViewModel(threshold = 3) {

    private val referentials = ItemList<ReferentialItem>()
    private val selected = ComposeSupport.newState<ReferentialItem?>(null)
    private val loading = ComposeSupport.newState(false)

    init {
        // Fetch is cancelled when the view model is cleared.
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
        val session = onboardingRepository.sessionFlow().value
        // Without a session the selection starts as an item with an empty name, never null.
        selected.value = ReferentialItem("", session?.name ?: "")
    }

    override suspend fun autocomplete(query: String): Result<List<ReferentialItem>> = referentialRepository.getCityAutocomplete(query)

    override fun getResults(): ItemList<ReferentialItem> {
        return referentials
    }

    /**
     * Loading stays true for the whole lookup; finally resets it on success and failure alike.
     */
    suspend fun findLocationFromGps(context: Context): Result<String> {
        loading.value = true
        return try {
            // getOrThrow turns a failed Result into an exception, so the catch logs it and returns
            // it as failure.
            val item = referentialRepository.initialize(context).getOrThrow()
            selected.value = item
            onboardingRepository.removeReferential(item)
            Result.success(item.name)
        } catch (e: Exception) {
            LogHolder.logError(e)
            Result.failure(e)
        } finally {
            loading.value = false
        }
    }
}
