package app.profile2

import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the available referential items and the selected ones, each as an observable StateFlow.
 */
interface ReferentialStore {
    val referentials: StateFlow<List<ReferentialItem>>
    val selected: StateFlow<List<ReferentialItem>>
    fun refresh(): Unit
    fun clear(): Unit
    suspend fun load(): Unit
    val isLoading: StateFlow<Boolean>
    fun reset(): Unit
    fun addReferentials(items: List<ReferentialItem>): Unit
    fun setReferentials(items: List<ReferentialItem>): Unit
    fun removeReferentials(items: List<ReferentialItem>): Unit
}
