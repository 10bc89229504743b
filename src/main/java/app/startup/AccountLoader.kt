package app.startup

import app.profile2.MyProfileRepository
import kotlinx.coroutines.flow.StateFlow

interface AccountLoader {
    /**
     * Nullable, so collectors must handle a missing repository.
     */
    val repository: StateFlow<MyProfileRepository?>

    suspend fun fetchAccount(): Result<Int>

    fun getTaskCount(): Int
}
