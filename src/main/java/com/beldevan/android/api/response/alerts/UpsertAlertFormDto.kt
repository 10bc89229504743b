/*
 * Form data for an alert tied to an origin offer; only locality may be null.
 */
package com.beldevan.android.api.response.alerts

import com.beldevan.android.api.response.referential.ReferentialItemDto

data class UpsertAlertFormDto(
  val idApplication: Int,
  val originOfferId: Int,
  val name: String,
  val locality: ReferentialItemDto?,
  val functions: List<ReferentialItemDto>,
  val contracts: List<ReferentialItemDto>,
)
