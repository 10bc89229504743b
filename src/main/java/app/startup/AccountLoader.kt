package app.startup

import kotlinx.coroutines.flow.StateFlow

interface AccountLoader {
    /**
     * The progress of the account's loading steps.
     */
    val repository: StateFlow<AccountLoaderState>

    suspend fun fetchAccount(): Result<Boolean>

    fun getTaskCount(): Int
}
