package app.repository

import alerts2.Alert
import kotlinx.coroutines.flow.StateFlow

/** The candidate's job alerts (AlertsApi) and the alert being edited, as AlertsRepositoryImpl implements them. */
interface SearchFilterStore {
    /** Dismisses the alerts preview. */
    suspend fun fetchOffers()

    /** The alert of that id, which also becomes the alert being edited. */
    fun getItem(id: Int): Alert?

    /** Pauses or resumes an alert. */
    suspend fun fetchOffersPage(alertId: Int, enabled: Boolean): Result<Unit>

    /** Whether the alerts are loading. */
    val offersFlow: StateFlow<Boolean>

    /** Reads whether the alerts preview was dismissed. */
    suspend fun fetchNextPage()

    /** Whether the alerts are refreshing. */
    val companiesFlow: StateFlow<Boolean>

    /** Deletes an alert. */
    suspend fun fetchPage(id: Int): Result<Unit>

    /** Refreshes the alerts. */
    suspend fun loadSuggestions(): Result<Unit>

    /** The alert being edited. */
    val historyFlow: StateFlow<Alert>

    /** Loads the alerts. */
    suspend fun fetchCounts(): Result<Unit>

    /** Sets the alert being edited. */
    fun saveItem(alert: Alert)

    /** The alerts. */
    val favoritesFlow: StateFlow<List<Alert>>

    /** Saves the alert being edited (UpsertAlert); gives its id. */
    suspend fun fetchCompanies(): Result<Int>

    fun clear()

    /** Whether the alerts preview was dismissed. */
    val locationsFlow: StateFlow<Boolean>
}
