/*
 * Keeps a list of alerts in memory and syncs it with AlertsApi, exposing state through read-only
 * StateFlows: the list, one alert held for editing, two busy flags and a flag read from
 * DataStorage. Every read replaces the whole list from getAlertsList and raises either the
 * refreshing or the loading flag while the request runs. Upsert, status change and delete each
 * call the API, and after a success they start a list reload that the caller does not wait for. To
 * edit an alert, copy it into the holder with getItem or saveItem, then send it with
 * fetchCompanies.
 */
package app.repository

import com.beldevan.android.core.models.referential.ReferentialItem
import app.mappers.toReferentialItemDto
import app.mappers.toReferentialItem
import api.AlertsApi
import app.datastore.DataStorage
import alerts2.Alert
import com.beldevan.android.api.request.alerts.SetAlertStatusRequest
import com.beldevan.android.api.request.alerts.UpsertAlertRequest
import com.beldevan.android.api.response.alerts.AlertDto
import com.beldevan.android.api.response.alerts.AlertFrequencyDto
import com.beldevan.android.api.response.referential.ReferentialItemDto
import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.exception.alert.AlertIncompleteException
import com.beldevan.android.exception.alert.AlertNotFoundException
import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class AlertsRepositoryImpl(private val alertsApi: AlertsApi, private val dataStorage: DataStorage) : SearchFilterStore {

    private val _alerts = MutableStateFlow<List<Alert>>(emptyList())
    private val _alertItemHolder = MutableStateFlow<Alert>(Alert())
    private val _loading = MutableStateFlow(false)
    private val _refreshing = MutableStateFlow(false)
    private val _notificationEnabled = MutableStateFlow(false)

    /**
     * Each public flow mirrors a private one: offersFlow is the loading flag, companiesFlow the
     * refreshing flag, locationsFlow the stored flag, historyFlow the held alert and favoritesFlow
     * the list.
     */
    override val offersFlow: StateFlow<Boolean> = _loading.asStateFlow()
    override val companiesFlow: StateFlow<Boolean> = _refreshing.asStateFlow()
    override val locationsFlow: StateFlow<Boolean> = _notificationEnabled.asStateFlow()
    override val historyFlow: StateFlow<Alert> = _alertItemHolder.asStateFlow()
    override val favoritesFlow: StateFlow<List<Alert>> = _alerts.asStateFlow()

    /**
     * Only the stored flag is read at construction, on a background coroutine. The list stays
     * empty until fetchCounts or loadSuggestions runs.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            fetchNextPage()
        }
    }

    override fun clear() {
        _alerts.value = emptyList()
        _alertItemHolder.value = Alert()
    }

    /**
     * Stores the dismiss setting first, so the fetchNextPage that follows publishes the value just
     * written.
     */
    override suspend fun fetchOffers() {
        dataStorage.storeDismissPreviewAlert()
        fetchNextPage()
    }

    override suspend fun fetchCompanies(): Result<Int> {
        // An incomplete held alert fails here, before any request is built or sent.
        if (!_alertItemHolder.value.isComplete()) return Result.failure(AlertIncompleteException())
        val alert = _alertItemHolder.value

        val request = alert.alertId.let { id ->
            val name: String = alert.name ?: ""
            val frequencyDto = when (alert.frequency) {
                AlertFrequency.DAILY -> AlertFrequencyDto.DAILY
                AlertFrequency.WEEKLY -> AlertFrequencyDto.WEEKLY
            }

            val localityDtos: List<ReferentialItemDto> = alert.localities.map { it.toReferentialItemDto() }
            val jobDtos: List<ReferentialItemDto> = alert.jobs.map { it.toReferentialItemDto() }
            val contractDtos: List<ReferentialItemDto> = alert.contracts.map { it.toReferentialItemDto() }

            val keywords = alert.keywords
            val companyCode: String? = alert.companyName
            val alertActive: Boolean = alert.isActive

            val companyId: Int = alert.applicationId
            val dto = AlertDto(
                alertId = id ?: 0,
                name = name,
                frequency = frequencyDto,
                applicationId = companyId,
                localities = localityDtos,
                jobs = jobDtos,
                contracts = contractDtos,
                keywords = keywords,
                companyName = companyCode,
                isActive = alertActive,
            )

            UpsertAlertRequest(dto)
        }

        val result = alertsApi.upsertAlert(request)
        if (result.isSuccess) {
            // Reloads the list with the loading flag, but does not wait for it. The returned id
            // can reach the caller before favoritesFlow holds the saved alert.
            CoroutineScope(Dispatchers.IO).launch { fetchCounts() }
        }
        // On success the result is the alertId from the response, not the held alert's id.
        return result.map { it.alertId }
    }

    /**
     * The holder is updated only when the id is found. A miss returns null and leaves the held
     * alert unchanged.
     */
    override fun getItem(id: Int): Alert? {
        val alert = _alerts.value.find { it.alertId == id }
        if (alert != null) {
            saveItem(alert)
        }
        return alert
    }

    override suspend fun fetchOffersPage(alertId: Int, enabled: Boolean): Result<Unit> {
        val result = alertsApi.setAlertStatus(
            SetAlertStatusRequest(alertId, enabled),
        )

        if (result.isSuccess) {
            CoroutineScope(Dispatchers.IO).launch { fetchCounts() }
        }

        return result
    }

    override suspend fun fetchNextPage() {
        _notificationEnabled.update { dataStorage.getDismissPreviewAlert() }
    }

    override suspend fun fetchPage(id: Int): Result<Unit> {
        // The id is checked against the cached list only. An id missing from the last load fails
        // with AlertNotFoundException and no delete request is sent.
        _alerts.value.find { AlertId -> AlertId.alertId == id }
            ?: return Result.failure(AlertNotFoundException())

        val result = alertsApi.deleteAlert(id.toString())
        result.exceptionOrNull()?.let(AppLogger::error)

        if (result.isSuccess) {
            CoroutineScope(Dispatchers.IO).launch { fetchCounts() }
        }
        return result
    }

    /**
     * Pass true to loadAlerts so that companiesFlow, not offersFlow, shows this load.
     */
    override suspend fun loadSuggestions(): Result<Unit> = loadAlerts(true)

    override suspend fun fetchCounts(): Result<Unit> = loadAlerts(false).also { it.exceptionOrNull()?.let(AppLogger::error) }

    override fun saveItem(alert: Alert) {
        // Stores a copy rather than the passed instance, so edits go through the holder.
        _alertItemHolder.value = alert.copy()
    }

    private suspend fun loadAlerts(refreshing: Boolean): Result<Unit> {
        val alertsFlow = if (refreshing) _refreshing else _loading
        alertsFlow.value = true
        val result = alertsApi.getAlertsList()
        // On failure the flag is lowered and the cached list is kept as it was.
        if (result.exceptionOrNull() != null) {
            alertsFlow.value = false
        }
        return result.map { dtos ->
            _alerts.value = dtos.map { DtoItem -> DtoItem.toAlert() }
            alertsFlow.value = false
        }
    }

    private fun AlertDto.toAlert(): Alert {
        val dto = this
        return Alert(
            alertId = dto.alertId,
            name = dto.name ?: "",
            frequency = (dto.frequency?.let {
                when (it) {
                    AlertFrequencyDto.DAILY -> AlertFrequency.DAILY
                    AlertFrequencyDto.WEEKLY -> AlertFrequency.WEEKLY
                }
            }) ?: AlertFrequency.DAILY,
            localities = (dto.localities ?: emptyList()).map { it.toReferentialItem() },
            jobs = (dto.jobs ?: emptyList()).map { it.toReferentialItem() },
            contracts = (dto.contracts ?: emptyList()).map { it.toReferentialItem() },
            keywords = dto.keywords ?: "",
            companyName = dto.companyName,
            isActive = dto.isActive,
            applicationId = dto.applicationId,
        )
    }
}
