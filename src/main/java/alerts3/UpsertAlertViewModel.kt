/*
 * Backs a screen that creates or edits an alert: each update method saves a copied alert through
 * saveItem, and alertFlow carries it back to the two derived flows that report completeness and
 * unsaved changes. currentAlert holds the alert loaded by id, or a default Alert, and is the
 * baseline for change detection and for the tracking event that saveAlert picks. Results of
 * loading, saving and deleting reach the UI as one-shot UiEvents through a channel, while
 * errorState and isSaving are Compose states read directly. submit sets isSaving before calling
 * saveAlert, which clears it once the repository call ends.
 */
package alerts3

import alerts2.Alert
import logging.AppLogger
import app.repository.PagedCounter
import app.repository.ReferentialDataSource2
import app.repository.SearchFilterStore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.tracking2.Tracking
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldevan.android.exception.alert.AlertDeleteException
import com.beldevan.android.exception.alert.AlertIdNullException
import com.beldevan.android.exception.alert.AlertIncompleteException
import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.exception.alert.AlertNotFoundException
import com.beldevan.android.exception.alert.AlertSaveException
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class UpsertAlertViewModel(
    referentialRepository: ReferentialDataSource2,
    private val alertsRepository: SearchFilterStore,
    private val alertsOffersRepository: PagedCounter,
    private val saveOffers: Boolean,
    alertId: Int?,
    skipDraft: Boolean
) : ViewModel() {

    /**
     * Built with no capacity argument, so this is a rendezvous channel: each send suspends its
     * coroutine until a collector of events receives it, and receiveAsFlow gives each event to
     * only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    val errorState: MutableState<ErrorState> = mutableStateOf(ErrorState())

    /**
     * Sharing starts with the first subscriber and then runs for the life of viewModelScope; until
     * the repository emits, subscribers see an empty list.
     */
    val referentialState = referentialRepository.getContracts()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val alertFlow = alertsRepository.historyFlow
    /**
     * Stays the default Alert() until the coroutine in init returns a loaded alert, so comparisons
     * made before that point are made against the default.
     */
    var currentAlert: Alert = Alert()

    /**
     * With an id, the alert is loaded asynchronously and a missing one is reported as
     * AlertNotFoundException; without an id, a fresh Alert() is saved as the edited alert unless
     * skipDraft is set.
     */
    init {
        if (alertId != null) {
            viewModelScope.launch {
                val newAlert = alertsRepository.getItem(alertId)
                if (newAlert != null)
                    currentAlert = newAlert
                else
                    eventChannel.send(UiEvent.Error(AlertNotFoundException()))
            }
        } else if (!skipDraft)
            alertsRepository.saveItem(Alert())
    }

    // Clears the error of each filled field and emits whether the alert is complete
    val errorFlow: Flow<Boolean> = ErrorStateFlow(alertFlow, this)
    // Emits whether the edited alert differs from the loaded one
    val changedFlow: Flow<Boolean> = ChangedFlow(alertFlow, this)

    val isSaving: MutableState<Boolean> = mutableStateOf(false)

    private class ErrorStateFlow(
        private val alertFlow: Flow<Alert>,
        private val viewModel: UpsertAlertViewModel
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            alertFlow.collect(ErrorStateCollector(collector, viewModel))
        }

    }

    private class ErrorStateCollector(
        private val collector: FlowCollector<Boolean>,
        private val viewModel: UpsertAlertViewModel
    ) : FlowCollector<Alert> {
        /**
         * Each check reads errorState.value again, so the copies build on each other: with a
         * filled name and empty localities only name is cleared. Flags are only ever cleared here,
         * never set to true.
         */
        override suspend fun emit(value: Alert) {
            if (value.name.isNotBlank())
                viewModel.setErrorState(viewModel.errorState.value.copy(name = false))
            if (value.localities.isNotEmpty())
                viewModel.setErrorState(viewModel.errorState.value.copy(localities = false))
            if (value.jobs.isNotEmpty())
                viewModel.setErrorState(viewModel.errorState.value.copy(jobs = false))
            if (value.contracts.isNotEmpty())
                viewModel.setErrorState(viewModel.errorState.value.copy(contracts = false))
            collector.emit(value.isComplete())
        }

    }

    private class ChangedFlow(
        private val alertFlow: Flow<Alert>,
        private val viewModel: UpsertAlertViewModel
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            alertFlow.collect(ChangedCollector(collector, viewModel))
        }
    }

    private class ChangedCollector(
        private val collector: FlowCollector<Boolean>,
        private val viewModel: UpsertAlertViewModel
    ) : FlowCollector<Alert> {
        /**
         * Uses the equality of Alert, so any copy that changes a field reports true until it
         * matches currentAlert again.
         */
        override suspend fun emit(value: Alert) {
            collector.emit(value != viewModel.currentAlert)
        }

    }

    data class ErrorState(
        val name: Boolean = false,
        val localities: Boolean = false,
        val jobs: Boolean = false,
        val contracts: Boolean = false
    )

    fun setErrorState(value: ErrorState) {
        errorState.value = value
    }

    /**
     * Saved and Deleted report success; Error carries an exception type naming the step that
     * failed.
     */
    sealed class UiEvent {
        data object Saved : UiEvent()
        data class Error(val error: Exception) : UiEvent()

        data object Deleted : UiEvent()
    }

    /**
     * Calls fetchPage with the id and maps its Result: success sends Deleted, and a failure is
     * logged and replaced by AlertDeleteException. A null id sends AlertIdNullException without
     * calling the repository.
     */
    fun deleteAlert(alertId: Int?) {
        if (alertId != null) {
            viewModelScope.launch {
                alertsRepository.fetchPage(alertId)
                    .onSuccess {
                        eventChannel.send(UiEvent.Deleted)
                    }.onFailure {
                        AppLogger.logHolder.logError(it)
                        eventChannel.send(UiEvent.Error(AlertDeleteException()))
                    }
            }
        } else {
            viewModelScope.launch {
                eventChannel.send(UiEvent.Error(AlertIdNullException()))
            }
        }
    }

    /**
     * The success value of fetchCompanies is what gets tracked and passed to refreshAlertResults.
     * A currentAlert that differs from Alert() means an alert was loaded, so alert_modify is
     * tracked; otherwise alert_create is tracked.
     */
    fun saveAlert() {
        viewModelScope.launch {
            alertsRepository.fetchCompanies()
                .onSuccess { alert ->
                    if (currentAlert != Alert()) {
                        Tracking.trackEvent(
                            "alert_modify",
                            mapOf(TrackingParam.EVENT_INFO.value to alert.toString()),
                            Tracking.defaultTrackers
                        )
                    } else {
                        Tracking.trackEvent(
                            "alert_create",
                            mapOf(
                                TrackingParam.EVENT_INFO.value to "centre-mes-alertes"
                            ),
                            Tracking.defaultTrackers
                        )
                    }
                    // Offer results are refreshed only when the view model was built with
                    // saveOffers, and this happens before Saved is sent.
                    if (saveOffers)
                        alertsOffersRepository.refreshAlertResults(alert)
                    eventChannel.send(UiEvent.Saved)
                }
                .onFailure {
                    AppLogger.logHolder.logError(it)
                    eventChannel.send(UiEvent.Error(AlertSaveException()))
                }
            // Runs after either branch, so isSaving is cleared on failure too; because send
            // suspends, this waits until the event has been received.
            isSaving.value = false
        }
    }

    // Each edit replaces the alert being edited in the repository, which alertFlow then emits.
    fun updateName(name: String) = alertsRepository.saveItem(alertFlow.value.copy(name = name))

    fun updateKeywords(keywords: String) = alertsRepository.saveItem(alertFlow.value.copy(keywords = keywords))

    fun updateFrequency(frequency: AlertFrequency) = alertsRepository.saveItem(alertFlow.value.copy(frequency = frequency))

    /** Adds the contract when absent, removes it when present. */
    fun toggleContract(contract: ReferentialItem) {
        // The collection is read once so both branches use the same snapshot: with contracts A and
        // B, toggling B saves only A, and toggling C saves A, B and C.
        val contracts = alertFlow.value.contracts
        alertsRepository.saveItem(alertFlow.value.copy(contracts = if (contract in contracts) contracts - contract else contracts + contract))
    }

    /**
     * An incomplete alert is only logged; otherwise it is marked active and saved, isSaving showing
     * until saveAlert ends.
     */
    fun submit() {
        if (!alertFlow.value.isComplete()) {
            AppLogger.logHolder.logError(AlertIncompleteException())
            return
        }
        // Set before the coroutine in saveAlert is launched, so the UI sees the saving state at
        // once.
        isSaving.value = true
        alertFlow.value.isActive = true
        saveAlert()
    }
}
