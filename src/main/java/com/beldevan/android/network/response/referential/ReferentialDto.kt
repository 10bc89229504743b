/*
 * Groups the referential lists by kind.
 */
package com.beldevan.android.network.response.referential

data class ReferentialDto(
    val contracts: List<ReferentialItemDto>,
    val experiences: List<ReferentialItemDto>,
    val qualifications: List<ReferentialItemDto>,
    val sectors: List<ReferentialItemDto>,
    val wages: List<ReferentialItemDto>,
    val availabilities: List<ReferentialItemDto>,
    val teleworkTypes: List<ReferentialItemDto>,
    val companyTypes: List<ReferentialItemDto>,
    val categories: List<ReferentialItemWithChildrenDto>,
)
