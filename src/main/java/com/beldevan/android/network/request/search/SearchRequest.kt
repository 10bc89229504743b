/*
 * Builds a search request either from a user's saved Search criteria or for the listings of one
 * company. Both secondary constructors delegate to the primary one with a zero collapseResults and
 * a single diffusion app id. The Search-based constructor then fills location, publication date
 * and radius in its body, which is why those fields are var. Referential selections are turned
 * into code lists.
 */
package com.beldevan.android.network.request.search

import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
import referential.SearchReferential
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date

data class SearchRequest(
    val what: String?,
    var locationLabels: List<String>?,
    var publishDateFrom: LocalDateTime?,
    var functions: List<String>?,
    val sectors: List<String>?,
    var contractTypes: List<String>?,
    val teleworkTypes: List<String>?,
    val companyTypes: List<String>?,
    var locationsRadiusKm: Int?,
    var pageNum: Int,
    val pageSize: Int,
    val collapseResults: Int,
    val diffusionAppIds: List<Int>,
    val minimumSalary: Int?,
    val companyIds: List<Int>?,
    val isSortedByDate: Boolean
) {


    /**
     * Default pageNum is 1 and default pageSize is 10. Filters that need a branch are left null
     * here and assigned after delegation.
     */
    constructor(
        search: Search,
        pageNum: Int = 1,
        pageSize: Int = 10,
    ): this(
        what = search.what,
        locationLabels = null,
        publishDateFrom = null,
        functions = search.functions.labelsOf(),
        sectors = search.sectors.labelsOf(),
        contractTypes = search.contractTypes.labelsOf(),
        teleworkTypes = search.teleworkTypes.labelsOf(),
        companyTypes = search.companyTypes.labelsOf(),
        locationsRadiusKm = null,
        pageNum = pageNum,
        pageSize = pageSize,
        collapseResults = 0,
        diffusionAppIds = listOf(41),
        minimumSalary = search.minimumSalary,
        companyIds = null,
        isSortedByDate = search.isSortedByDate
    ) {
        search.location?.let {
            locationLabels = listOf(it.label)
        }
        search.publicationDateRange?.let {
            Calendar.getInstance().time = Date()
            // Matching is by equality against the RANGE_DATE entries. A range equal to none of the
            // first five sets the lower bound to the current time itself.
            publishDateFrom = when (it) {
                SearchReferential.RANGE_DATE[0] -> LocalDateTime.now().minusYears(20) // 20 years backwards
                SearchReferential.RANGE_DATE[1] -> LocalDateTime.now().minusDays(1) // 1 day backwards
                SearchReferential.RANGE_DATE[2] -> LocalDateTime.now().minusDays(3) // 3 days backwards
                SearchReferential.RANGE_DATE[3] -> LocalDateTime.now().minusWeeks(1) // 1 week backwards
                SearchReferential.RANGE_DATE[4] -> LocalDateTime.now().minusMonths(1)// 1 month backwards
                else -> LocalDateTime.now()
            }
        }
        // Radius entry 0 leaves the radius unset. With no radius chosen, the safe call yields a
        // null id, and the assignment then stores null too.
        if(search.radius?.id != SearchReferential.RANGE_RADIUS[0].id) {
            locationsRadiusKm = search.radius?.value?.toInt()
        }
    }

    /**
     * Only companyIds carries a filter; every criterion field stays null.
     */
    constructor(
        companyId: Int,
        pageNum: Int = 1,
        pageSize: Int = 10,
        isSortedByDate: Boolean = false
    ): this(
        what = null,
        locationLabels = null,
        publishDateFrom = null,
        functions = null,
        sectors = null,
        contractTypes = null,
        teleworkTypes = null,
        companyTypes = null,
        locationsRadiusKm = null,
        pageNum = pageNum,
        pageSize = pageSize,
        collapseResults = 0,
        diffusionAppIds = listOf(41),
        minimumSalary = null,
        companyIds = listOf(companyId),
        isSortedByDate = isSortedByDate
    ) {}

    companion object {
        /**
         * Returns each item's code, not a label. An empty selection becomes null, so it matches an
         * unset filter.
         */
        private fun List<ReferentialItem>.labelsOf() =
            if (this.isNotEmpty()) {
                this.map { it.code }
            } else {
                null
            }
    }
}
