/*
 * Alert form data: application and origin offer ids, a required name, an optional locality and
 * non-null lists of functions and contracts.
 */
package com.beldevan.android.network.response.alerts

import com.beldevan.android.network.response.referential.ReferentialItemDto

data class UpsertAlertFormDto constructor(
    val idApplication: Int,
    val originOfferId: Int,
    val name: String,
    val locality: ReferentialItemDto?,
    val functions: List<ReferentialItemDto>,
    val contracts: List<ReferentialItemDto>
)
