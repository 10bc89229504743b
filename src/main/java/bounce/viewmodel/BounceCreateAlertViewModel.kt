/*
 * Loads a bounce by id as soon as the view model is created and exposes the outcome as Compose
 * state. On success it fills the alert content and passes that bounce's alert to the alerts store.
 * On failure it logs the error and raises the error flag.
 */
package bounce.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bounce.BounceCreateAlert
import androidx.compose.runtime.mutableStateOf
import app.repository.BounceDataSource
import app.repository.SearchFilterStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

class BounceCreateAlertViewModel(
    bounceId: Int,
    private val bounceRepository: BounceDataSource,
    private val alertsRepository: SearchFilterStore,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Starts as an empty BounceCreateAlert until the load in init replaces it.
     */
    val alertState = mutableStateOf(BounceCreateAlert())
    val loadingState = mutableStateOf(true)
    val errorState = mutableStateOf(false)
    val alertsFlow: StateFlow<Boolean> = alertsRepository.offersFlow

    /**
     * Delegates to the alerts store's fetchCompanies and returns its result unchanged.
     */
    suspend fun saveAlert() = alertsRepository.fetchCompanies()

    init {
        viewModelScope.launch {
            bounceRepository.dismissBounce(bounceId).onSuccess { bounce ->
                alertState.value = bounce
                alertsRepository.saveItem(bounce.alert)
            }.onFailure {
                AppLogger.logError(it, "BounceCreateAlert could not be loaded")
                errorState.value = true
            }
            // This runs after either branch, so the loading flag clears whether the call succeeded
            // or failed.
            loadingState.value = false
        }
    }
}
