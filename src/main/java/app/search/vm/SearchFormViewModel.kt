package app.search.vm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import logging.AppLogger
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.referential.ReferentialConstants
import app.referential.ReferentialNode
import app.repository.RedirectionHandler
import app.repository.ReferentialDataSource2
import app.repository.SearchReferentialStore
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Un ViewModel qui gère l'état et la logique de la recherche pour l'interface utilisateur du formulaire de recherche.
 *
 * Cette classe gère les éléments suivants :
 * - L'état actuel du formulaire de recherche, y compris les critères de la recherche.
 * - Les suggestions de localisation et d'emploi basées sur la saisie de l'utilisateur.
 * - Les requêtes de localisation et les mises à jour basées sur les entrées de l'utilisateur.
 *
 * @see ViewModel la classe dont hérite ce ViewModel.
 * @see Search la classe de critères de recherche.
 */
class SearchFormViewModel(
    val searchRepository: SearchReferentialStore,
    private val routingRepository: RedirectionHandler,
    internal val referentialRepository: ReferentialDataSource2
) : ViewModel() {
    private companion object {
        /**
         * Wait applied before each autocomplete request.
         */
        const val DEBOUNCE_MS = 500L
    }

    var booleanFlow: StateFlow<Boolean>? = null

    // l'état du formulaire de recherche restitué par le depot.
    val searchFlow: StateFlow<Search> = searchRepository.suggestionsFlow

    // la liste des recherches retournée par le depot.
    val historyFlow: StateFlow<List<Search>> = searchRepository.referentialFlow

    // l'état du formulaire de recherche géré par l'utilisateur
    val searchState: MutableStateFlow<Search> = MutableStateFlow(Search())

    // le nombre d'offres qui correspondent aux critères de recherche
    val counter: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        viewModelScope.launch { searchRepository.fetchSearchHistory() }
    }

    // les suggestions basées sur la saisie de l'utilisateur
    val locationSuggestions: MutableStateFlow<List<ReferentialItem>> = MutableStateFlow(emptyList())

    // l'état en lecture seule des suggestions
    val locationSuggestionsState = locationSuggestions.asStateFlow()

    val autocompleteJob = TextFieldState()
    val autocompleteLocationJob = TextFieldState()

    // les contrats de la recherche en cours
    val referentialItems: MutableState<List<ReferentialItem>> = mutableStateOf(ArrayList())

    /**
     * Represents the different possible states of the search form in the UI.
     * The sealed class `SearchFormState` is used to model states such as
     * selecting a job, selecting a location, or showing the main form state.
     */
    sealed class SearchFormState {

        /**
         * Represents the state of the search form when no selection is in progress.
         *
         * This state is the default state for the search form in the UI.
         */
        data object Form : SearchFormState()

        /**
         * State that represents the user selecting a location during
         * form interaction in the search UI.
         */
        data object SelectingLocation : SearchFormState()

        /**
         * Represents the state of the UI where the user is in the process of selecting a job
         * within the search form.
         */
        data object SelectingJob : SearchFormState()
    }

    private val formState = MutableStateFlow<SearchFormState>(SearchFormState.Form)
    val formStateFlow = formState.asStateFlow()

    /**
     * This block writes to referentialItems, so it must stay below that declaration, because
     * Kotlin runs initializers in declaration order.
     */
    init {
        var value: Any?
        do {
            value = searchState.value
        } while (!searchState.compareAndSet(value as Search, searchFlow.value))

        referentialItems.value = (searchFlow.value.contracts)

        updateCounterTemporarySearch()
    }

    suspend fun fetchSearchResult(): Result<Unit> {
        val search = searchState.value
        // With no location chosen, the radius is cleared before the search is stored.
        if (search.location ==  null) search.clearRadius()
        searchRepository.setSearch(search)
        // Only success or failure is reported. The loaded value is discarded.
        return searchRepository.loadReferential().map { }
    }

    /**
     * Updates the what search criterion with the selected item.
     */
    fun selectCity(item: ReferentialNode) {
        autocompleteJob.setTextAndPlaceCursorAtEnd(item.getName())

        // The retry loop stops a concurrent update of another field from being overwritten.
        var value: Search
        do {
            value = searchState.value
        } while (!searchState.compareAndSet(value, value.copy(what = item.getName())))

        updateCounterTemporarySearch()

        formState.value = SearchFormState.Form
    }

    fun selectReferentialItem(item: ReferentialNode) {
        autocompleteLocationJob.setTextAndPlaceCursorAtEnd(item.getName())

        var value: Search
        do {
            value = searchState.value
        } while (!searchState.compareAndSet(value, value.copy(location = item as? ReferentialItem, radius = value.radius ?: ReferentialConstants.radius20Km)))

        updateCounterTemporarySearch()

        formState.value = SearchFormState.Form
    }

    suspend fun requestLocation(context: Activity): Result<Unit> {
        val result = referentialRepository.getCurrentCity(context = context)
        // A failed initialize (through getOrThrow) and any exception during the update are both
        // returned as a failure instead of being thrown.
        return try {
            val item = result.getOrThrow()

            autocompleteLocationJob.setTextAndPlaceCursorAtEnd(item.getName())
            var value: Search
            do {
                value = searchState.value
            } while (!searchState.compareAndSet(value, value.copy(location = item, radius = value.radius ?: ReferentialConstants.radius20Km)))

            updateCounterTemporarySearch()
            Result.success(Unit)
        } catch (ex: Exception) {
            AppLogger.error(ex)
            Result.failure(ex)
        }
    }

    /**
     * Opens the job or location selection, or goes back to the form.
     */
    fun openJob() { formState.value = SearchFormState.SelectingJob }
    fun selectJob() = openJob()
    fun selectLocation() = openLocation()
    fun openLocation() { formState.value = SearchFormState.SelectingLocation }
    fun onCloseForm() { formState.value = SearchFormState.Form }

    /**
     * Empties one criterion (its field too) and recounts.
     */
    fun clearJob() {
        autocompleteJob.clearText()
        searchState.value = searchState.value.copy(what = null)
        updateCounterTemporarySearch()
    }

    fun clearLocation() {
        autocompleteLocationJob.clearText()
        searchState.value = searchState.value.copy(location = null, radius = null)
        updateCounterTemporarySearch()
    }

    fun clearContracts() = updateContracts(emptyList())

    /**
     * Empties every criterion of the form.
     */
    fun resetSearch() {
        autocompleteJob.clearText()
        autocompleteLocationJob.clearText()
        referentialItems.value = ArrayList()
        searchState.value = Search()
        updateCounterTemporarySearch()
    }

    fun selectRecentJob(search: Search) = search.what?.let { selectCity(ReferentialItem(uri = "", label = it)) }

    fun selectRecentLocation(search: Search) = search.location?.let { selectReferentialItem(it) }

    /**
     * Runs the given search (the form's by default): stored as current search, first page loaded.
     */
    suspend fun search(search: Search = searchState.value): Result<Unit> {
        searchState.value = search
        return fetchSearchResult()
    }

    /**
     * Writes the contracts confirmed on the contract step into the form and recounts.
     */
    fun updateContracts(items: List<ReferentialItem>) {
        referentialItems.value = ArrayList(items)
        searchState.value = searchState.value.copy(contracts = items.toList())
        updateCounterTemporarySearch()
    }

    /**
     * Updates the search counter based on the search state.
     */
    fun updateCounterTemporarySearch() {
        // Each call launches a new coroutine that reads the state at launch, and none cancels an
        // earlier one. Responses can arrive out of order, and the last one to finish sets the
        // counter.
        viewModelScope.launch {
            val search: Search = searchState.value
            searchRepository.searchSerializable(search)
                .onSuccess { counter.value = it }
                .onFailure { ex -> AppLogger.error(ex) }
        }
    }

    suspend fun runAutocompleteJob(s: CharSequence) {
        // This only debounces if a newer input cancels the coroutine. Otherwise every call still
        // sends a request after 500 ms.
        delay(DEBOUNCE_MS)

        // Blank or whitespace-only input clears the suggestions without sending a request.
        if (s.isBlank()) {
            locationSuggestions.value = listOf()
            return
        }

        referentialRepository.getSchoolAutocomplete(query = s.toString())
            .onSuccess { locationSuggestions.value = it }
            .onFailure { ex -> AppLogger.error(ex) }
    }

    suspend fun runAutocompleteLocation(s: CharSequence) {
        delay(DEBOUNCE_MS)

        if (s.isBlank()) {
            locationSuggestions.value = listOf()
            return
        }

        // Both autocompletes write into locationSuggestions, so whichever finishes last overwrites
        // the other. On failure, the previous suggestions are kept.
        referentialRepository.getCityAutocomplete(query = s.toString())
            .onSuccess { locationSuggestions.value = it }
            .onFailure { ex -> AppLogger.error(ex) }
    }
}
