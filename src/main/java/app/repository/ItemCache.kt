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
 * Company pages (through the company cache) and each company's offers with their filters
 * (SearchService), as CompanyRepositoryImpl implements them. Ids are company ids.
 */
interface ItemCache {
    /** The company's page. */
    suspend fun fetchItems(companyId: Int): Result<Company>

    /** One page of the company's offers under the applied filters. */
    suspend fun fetchItemPage(companyId: Int, page: Int): PagedResult<ListOffersResult>

    /** The company's offer pages as they load. */
    fun observePagedItems(id: Int): MutableSharedFlow<PagedResult<ListOffersResult>>

    /** The filters being edited. */
    fun observeItemCount(id: Int): StateFlow<SearchOfferCompany>

    /** The number of offers the filters being edited give. */
    fun observeItems(id: Int): MutableStateFlow<Int>

    /** Sets the contract filter. */
    fun storeItems(id: Int, withList: List<ReferentialItem>)

    /** Sets the category filter. */
    fun replaceItems(id: Int, withList: List<ReferentialItem>)

    /** Sets the location filter. */
    fun storeItemList(id: Int, withList: ArrayList<CompanyLocation>)

    /** Applies the filters being edited and loads the first page. */
    suspend fun loadItems(id: Int): PagedResult<ListOffersResult>

    /** Drops the edits, back to the applied filters. */
    fun evictItems(id: Int)

    /** Resets every filter of the company. */
    fun invalidateItems(id: Int)

    /** Clears the filters being edited. */
    fun clearItems(id: Int)
}
