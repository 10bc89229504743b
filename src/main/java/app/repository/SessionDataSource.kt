package app.repository

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each StateFlow member always has a current value; eventsFlow, a SharedFlow, need not.
 */
interface SessionDataSource {
    val stateFlow: StateFlow<Any>
    val sessionFlow: StateFlow<Any>
    val userFlow: StateFlow<Any>
    val errorFlow: StateFlow<Any>
    suspend fun fetchSession()
    suspend fun refreshSession()
    suspend fun clearSession()
    val eventsFlow: SharedFlow<Any>
}
