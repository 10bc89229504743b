/*
 * Holds one referential item with a list of child items; every field, the list included, may be
 * null.
 */
package com.beldevan.android.network.response.referential

data class ReferentialItemWithChildrenDto(
    val uri: String?,
    val label: String?,
    val value: String?,
    val shortUri: String?,
    val children: List<ReferentialItemDto>?,
)
