/*
 * Holds a single boolean flag, and the data class adds equality and copy.
 */
package com.beldevan.android.api.request.candidate

data class DeleteAccountRequest(
    val isRecruitedByHW: Boolean,
)
