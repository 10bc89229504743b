/*
 * Holds a referential entry plus its child entries; every field may be null.
 */
package com.beldevan.android.api.response.referential

data class ReferentialItemWithChildrenDto(
    val uri: String?,
    val label: String?,
    val value: String?,
    val shortUri: String?,
    val children: List<ReferentialItemDto>?
)
