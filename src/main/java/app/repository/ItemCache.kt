package app.repository

import app.company.media2.Company
import app.company.media2.CompanyLocation
import app.company.media2.SearchOfferCompany
import app.offer.model.ListOffersResult
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The company repository (CompanyRepositoryImpl). Every operation is keyed by company id: the
 * company, its offers filter being edited (contracts, categories, places), the applied filter's
 * pages and the edited filter's offer count.
 */
interface ItemCache {
    fun storeItems(swrType: Int, list: List<ReferentialItem>)

    fun storeItemList(swrType: Int, items: ArrayList<CompanyLocation>)

    fun replaceItems(swrType: Int, newItems: List<ReferentialItem>)

    fun invalidateItems(swrType: Int)

    fun evictItems(swrType: Int)

    fun clearItems(swrType: Int)

    suspend fun loadItems(swrType: Int): PagedResult<ListOffersResult>

    fun observeItems(swrType: Int): MutableStateFlow<Int>

    suspend fun fetchItems(swrType: Int): Result<Company>

    /**
     * Returns one page for the given type.
     */
    suspend fun fetchItemPage(swrType: Int, page: Int): PagedResult<ListOffersResult>

    fun observePagedItems(swrType: Int): MutableSharedFlow<PagedResult<ListOffersResult>>

    fun observeItemCount(swrType: Int): StateFlow<SearchOfferCompany>
}
