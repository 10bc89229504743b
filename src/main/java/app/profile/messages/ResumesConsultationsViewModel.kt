/*
 * Exposes consultations from the session source to a screen, grouped by calendar day with the
 * newest first, and passes the two loading flags straight through. Creating the view model calls
 * setDateLastSeenConsultations on the storage. loadMore and refresh each launch one session call
 * and send any failure's exception to AppLogger.log instead of rethrowing it.
 */
package app.profile.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consultation.ResumeConsultation
import app.datastore.DataStorage
import logging.AppLogger
import app.repository.SessionDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.LocalDate

class ResumesConsultationsViewModel(
    private val messagesRepository: SessionDataSource,
    private val dataStorage: DataStorage,
) : ViewModel() {
    // Groups consultations by day, newest first
    private fun mapConsultationsFlow(
        source: StateFlow<List<ResumeConsultation>>,
    ): Flow<Map<LocalDate, List<ResumeConsultation>>> =
        source.map { value ->
            value
                .sortedByDescending {
                    // Sorting happens before groupBy, which keeps encounter order, so the day keys
                    // and each day's list both run newest first. For example, 15:00 and 10:00 on
                    // one day and 09:00 on the next give the next day first, then the earlier day
                    // as [15:00, 10:00].
                    it.dateConsultation
                }.groupBy { consultation ->
                    consultation.dateConsultation.toLocalDate()
                }
        }

    /**
     * Eager sharing starts the grouping when the view model is built, and the screen sees an empty
     * map until the source's first value has been mapped.
     */
    val consultations: StateFlow<Map<LocalDate, List<ResumeConsultation>>> =
        mapConsultationsFlow(
            source =
                messagesRepository.errorFlow,
        ).stateIn(
            scope =
                viewModelScope,
            started =
                SharingStarted.Eagerly,
            initialValue =
                emptyMap<LocalDate, List<ResumeConsultation>>(),
        )
    val isLoadingMore: StateFlow<Boolean> =
        messagesRepository.loadingMoreFlow
    val isLoading: StateFlow<Boolean> =
        messagesRepository.userFlow

    init {
        viewModelScope.launch {
            // Runs once per instance, inside a coroutine, so storage work does not block
            // construction.
            dataStorage.setDateLastSeenConsultations()
        }
    }

    fun loadMore(): Unit =
        viewModelScope.launch {
            // The successful Result value is dropped, and only a failure's exception is logged.
            messagesRepository
                .fetchSession()
                .exceptionOrNull()
                ?.let(AppLogger::log)
        }.let {}

    /**
     * Handles failures the same way as loadMore, but calls refreshSession.
     */
    fun refresh(): Unit =
        viewModelScope.launch {
            messagesRepository
                .refreshSession()
                .exceptionOrNull()
                ?.let(AppLogger::log)
        }.let {}
}
