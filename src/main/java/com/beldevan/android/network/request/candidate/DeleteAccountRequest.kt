/*
 * Carries one non-null Boolean flag, isRecruitedByHW, and no other data.
 */
package com.beldevan.android.network.request.candidate

data class DeleteAccountRequest(
  val isRecruitedByHW: Boolean
)
