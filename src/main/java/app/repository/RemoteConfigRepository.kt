package app.repository

import kotlinx.coroutines.Deferred

/**
 * The remote configuration flags (RemoteConfigRepositoryImpl, over Firebase Remote Config): API down,
 * forced update, onboarding e-mail skip, Renlera; the startup fetch and the periodic refresh.
 */
interface RemoteConfigRepository {
    fun isLoading(): Boolean
    fun getStateFlow(): Deferred<Result<Unit>>
    fun isConnected(): Boolean
    fun isEnabled(): Boolean
    fun refresh()
    fun isActive(): Boolean
    fun reset()
}

/** Minimum interval between two remote config fetches outside startup, in seconds. */
const val DELAY_TO_CHECK_FOR_UPDATE = 3600L
