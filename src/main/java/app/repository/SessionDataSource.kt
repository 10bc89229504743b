package app.repository

import app.consultation.ResumeConsultation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each StateFlow member always has a current value; eventsFlow, a SharedFlow, need not.
 */
interface SessionDataSource {
    /** The total number of consultations of the CV. */
    val stateFlow: StateFlow<Int>
    /** Whether more consultations are loading. */
    val loadingMoreFlow: StateFlow<Boolean>
    /** Whether the consultations are refreshing. */
    val userFlow: StateFlow<Boolean>
    /** The consultations loaded so far (who viewed my CV). */
    val errorFlow: StateFlow<List<ResumeConsultation>>
    /** Loads the next page. */
    suspend fun fetchSession(): Result<List<ResumeConsultation>>
    suspend fun refreshSession(): Result<List<ResumeConsultation>>
    /** Loads the first page. */
    suspend fun clearSession(): Result<List<ResumeConsultation>>
    /** The number of consultations since the user last looked. */
    val eventsFlow: Flow<Int>
}
