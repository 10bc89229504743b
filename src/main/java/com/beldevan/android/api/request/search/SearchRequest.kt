/*
 * Holds the filters and paging of a search, where a null filter means that criterion is not
 * applied. The var fields, such as pageNum and locationLabels, can be changed after construction,
 * so one instance can be reused for the next page. The secondary constructor builds a search
 * restricted to one company.
 */
package com.beldevan.android.api.request.search

import java.time.LocalDateTime

/**
 * The company constructor passes its values by position, so they must keep the primary parameter
 * order. For example, companyId 7 with defaults gives pageNum 1, pageSize 10, companyIds [7] and
 * diffusionAppIds [41], with every filter null.
 */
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
    val isSortedByDate: Boolean,
    val isSuperRecruiter: Boolean,
    val rseLabels: List<String>?,
    val contractDuration: String?
) {

        // Search restricted to the offers of a single company
        constructor(
            companyId: Int,
            pageIndex:Int=1,
            pageSize:Int=10,
            isSortedByDate: Boolean = false)
                :this(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        pageIndex,
        pageSize,
            0,
        listOf(41),
            null,
        listOf(companyId),
            isSortedByDate,
            false,
            null,
            null
        )


}
