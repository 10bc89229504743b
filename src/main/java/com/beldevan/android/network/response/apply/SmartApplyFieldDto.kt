/*
 * Describes one smart-apply form field; every value except the two Boolean flags may be null.
 */
package com.beldevan.android.network.response.apply

import com.beldevan.android.core.models.apply.SmartApplyTypeField

data class SmartApplyFieldDto(
    val fieldId: String?,
    val name: String?,
    val label: String?,
    val helpLabel: String?,
    val typeField: SmartApplyTypeField?,
    val optionsValues: Map<String, String>?,
    val actif: Boolean,
    val automatic: Boolean
)
