package app.profile2

import app.offer.model.SerpOffer
import kotlinx.coroutines.flow.StateFlow

/**
 * Every flow is star-projected, so callers must cast values to read them.
 */
interface SearchFilterRepository {
    fun getState(): StateFlow<*>
    fun getFilter(): StateFlow<*>
    fun getCount(): StateFlow<*>
    fun getItems(): StateFlow<*>
    fun getSelectedItems(): StateFlow<*>
    fun selectItem(offer: SerpOffer)
    fun unselectItem(offer: SerpOffer)
    suspend fun setLoading(loading: Boolean)
    suspend fun loadItems()
    suspend fun saveFilter()
    fun clear()
}
