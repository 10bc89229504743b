package app.repository

import kotlinx.coroutines.Deferred

/** The app's remote configuration flags, as RemoteConfigRepositoryImpl reads them. */
interface RemoteConfigRepository {
    /** Whether the API is down (maintenance). */
    fun isLoading(): Boolean

    /** Fetches and activates the configuration; always succeeds (a failed fetch is logged). */
    fun getStateFlow(): Deferred<Result<Unit>>

    /** Whether the app must be updated. */
    fun isConnected(): Boolean

    /** Whether the onboarding skips the e-mail step. */
    fun isEnabled(): Boolean

    /** Fetches and activates the configuration in the background. */
    fun refresh()

    /** Whether the consent/tracking SDK is enabled. */
    fun isActive(): Boolean

    /** Sets the fetch interval and the defaults. */
    fun reset()
}
