package com.beldevan.android.api.response.referential

import com.google.gson.annotations.SerializedName

/**
 * Every list is non-nullable. functions carries the SerializedName name "categories", unlike its property
 * name; contractsDuration's SerializedName name matches its own.
 */
data class ReferentialDto(
    val contracts: List<ReferentialItemDto>,
    val experiences: List<ReferentialItemDto>,
    val qualifications: List<ReferentialItemDto>,
    val sectors: List<ReferentialItemDto>,
    val wages: List<ReferentialItemDto>,
    val availabilities: List<ReferentialItemDto>,
    val teleworkTypes: List<ReferentialItemDto>,
    val companyTypes: List<ReferentialItemDto>,
    @field:SerializedName("categories")
    val functions: List<ReferentialItemWithChildrenDto>,
    val rseLabels: List<ReferentialItemDto>,
    @field:SerializedName("contractsDuration")
    val contractsDuration: List<ReferentialItemDto>,
    val professionnalSituations: List<ReferentialItemDto>
)
