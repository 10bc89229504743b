/*
 * Holds the criteria of a search, which Gson maps to JSON under each annotated key. The secondary
 * constructors set every criterion they omit to null or an empty list. They leave the id and flags
 * at their defaults.
 */
package com.beldevan.android.api.response.search

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.referential.ReferentialItemDto
import java.util.UUID

/**
 * The random uuid takes part in equals and hashCode, so two searches with the same filters differ
 * unless their ids match. Property functions maps to the key categories, and isSuperRecruiter has
 * no annotation, so it keeps its own name.
 */
data class SearchDto (
    @SerializedName("what") var what: String?,
    @SerializedName("location") var location: ReferentialItemDto?,
    @SerializedName("radius") var radius: ReferentialItemDto?,
    @SerializedName("contracts") var contracts: List<ReferentialItemDto>,
    @SerializedName("teleworkTypes") var teleworkTypes: List<ReferentialItemDto>,
    @SerializedName("categories") var functions: List<ReferentialItemDto>,
    @SerializedName("companyTypes") var companyTypes: List<ReferentialItemDto>,
    @SerializedName("sectors") var sectors: List<ReferentialItemDto>,
    @SerializedName("publishDate") var publishDate: ReferentialItemDto?,
    @SerializedName("minimumSalary") var minimumSalary: Int?,

    @SerializedName("id") val uuid: UUID = UUID.randomUUID(),
    @SerializedName("isSortedByDate") val isSortedByDate: Boolean = false,
    val isSuperRecruiter: Boolean = false,
    @SerializedName("rseLabels") val rseLabels: List<ReferentialItemDto>,
    @SerializedName("contractDuration") var contractDuration: ReferentialItemDto?

) {
    /**
     * Blank search with no criteria set. Gson can call a plain no-argument constructor, so keys
     * absent from the JSON keep these defaults.
     */
    constructor(): this(
        what = null,
        location = null,
        contracts = emptyList(),
        teleworkTypes = emptyList(),
        functions = emptyList(),
        companyTypes = emptyList(),
        sectors = emptyList(),
        rseLabels = emptyList(),
        publishDate = null,
        minimumSalary = null,
        contractDuration = null,
        radius = null
    )

    /**
     * Keyword and location must be non-null here, and only contracts, radius and date come from
     * the caller.
     */
    constructor(
        what: String,
        location: ReferentialItemDto,
        contracts: List<ReferentialItemDto>,
        radius: ReferentialItemDto?,
        publishDate: ReferentialItemDto?
    ): this(
        what = what,
        location = location,
        radius = radius,
        contracts = contracts,
        teleworkTypes = emptyList(),
        functions = emptyList(),
        companyTypes = emptyList(),
        sectors = emptyList(),
        rseLabels = emptyList(),
        publishDate = publishDate,
        minimumSalary = null,
        contractDuration = null,
    )
}
