package request

import app.referential.ReferentialConstants
import com.beldevan.android.api.request.search.SearchRequest
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
import java.time.LocalDateTime

/**
 * Builds the search request of one page from the user's search (the same mapping as the
 * constructor of network.request.search.SearchRequest, on the api request's fields).
 */
object SearchRequestMapper {

    fun fromSearch(search: Search, pageNum: Int, pageSize: Int = 10): SearchRequest = SearchRequest(
        what = search.what,
        // Only the single selected location is sent.
        locationLabels = search.location?.let { listOf(it.label) },
        publishDateFrom = search.publishDate?.let { publishDateFrom(it) },
        functions = search.functions.urisOf(),
        sectors = search.sectors.urisOf(),
        contractTypes = search.contracts.urisOf(),
        teleworkTypes = search.teleworkTypes.urisOf(),
        companyTypes = search.companyTypes.urisOf(),
        // The exact-place entry sends no radius.
        locationsRadiusKm = search.radius?.takeIf { it != ReferentialConstants.exactLocationRadius }?.value?.toInt(),
        pageNum = pageNum,
        pageSize = pageSize,
        collapseResults = 0,
        diffusionAppIds = listOf(41),
        minimumSalary = search.minimumSalary,
        companyIds = null,
        isSortedByDate = search.isSortedByDate,
        isSuperRecruiter = search.isSuperRecruiter,
        rseLabels = search.rseLabels.urisOf(),
        contractDuration = search.contractDuration?.uri
    )

    /** "All dates" sends no date; the others go back one day, three days, one week or one month. */
    private fun publishDateFrom(item: ReferentialItem): LocalDateTime? = when (ReferentialConstants.dateFilters.indexOf(item)) {
        1 -> LocalDateTime.now().minusDays(1)
        2 -> LocalDateTime.now().minusDays(3)
        3 -> LocalDateTime.now().minusWeeks(1)
        4 -> LocalDateTime.now().minusMonths(1)
        else -> null
    }

    /** An empty list is sent as null. */
    private fun List<ReferentialItem>.urisOf(): List<String>? = if (isNotEmpty()) map { it.uri } else null
}
