/*
 * Holds one referential item in network form.
 */
package com.beldevan.android.network.response.referential

import com.beldevan.android.core.models.referential.ReferentialItem

data class ReferentialItemDto(
    val uri: String,
    val label: String?,
    val value: String?,
    val shortUri: String?,
) {
    /**
     * Copies uri, label, value and shortUri field by field from the core model.
     */
    constructor(referentialItem : ReferentialItem) : this(referentialItem.uri, referentialItem.label, referentialItem.value, referentialItem.shortUri)
    /**
     * Gives an empty uri with every other field null, so an item can be built without arguments.
     */
    constructor() : this("", null, null, null)
}
