/*
 * Describes one apply form field: ids, labels, input type, option values, and active and automatic
 * flags.
 */
package com.beldevan.android.api.response.apply

data class SmartApplyFieldDto(
    val fieldId: String?,
    val name: String?,
    val label: String?,
    val helpLabel: String?,
    val typeField: SmartApplyTypeFieldDto?,
    val optionsValues: Map<String, String>?,
    val actif: Boolean,
    val automatic: Boolean,
)
