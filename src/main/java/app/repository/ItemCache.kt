package app.repository

import app.offer.model.ListOffersResult
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Every operation is keyed by swrType, so each type's items are stored, invalidated and observed
 * separately.
 */
interface ItemCache {
    fun storeItems(swrType: Int, list: List<ReferentialItem>?)

    fun storeItemList(swrType: Int, items: ArrayList<*>?)

    fun replaceItems(swrType: Int, newItems: List<ReferentialItem?>?)

    fun invalidateItems(swrType: Int)

    fun evictItems(swrType: Int)

    fun clearItems(swrType: Int)

    suspend fun loadItems(swrType: Int): List<ReferentialItem?>?

    fun observeItems(swrType: Int): Mc.V_2<List<ReferentialItem?>?>?

    suspend fun fetchItems(swrType: Int): Unit

    /**
     * Returns one page for the given type. The result may be null.
     */
    suspend fun fetchItemPage(swrType: Int, page: Int): PagedResult<ListOffersResult?>?

    fun observePagedItems(swrType: Int): Mc.U_2<PagingData<ListOffersResult?>?>?

    fun observeItemCount(swrType: Int): StateFlow<Int?>?
}
