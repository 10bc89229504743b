/*
 * Holds one referential entry where only uri is non-null, and the no-arg constructor leaves the
 * other fields null.
 */
package com.beldevan.android.api.response.referential

data class ReferentialItemDto(
    val uri: String,
    val label: String?,
    val value: String?,
    val shortUri: String?,
) {
    constructor(): this("", null, null, null)
}
