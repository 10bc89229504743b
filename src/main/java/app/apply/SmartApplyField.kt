package app.apply

import com.beldevan.android.core.models.apply.SmartApplyTypeField

/**
 * Represents a single field in the Smart Apply form.
 */
data class SmartApplyField(
    val fieldId: String?,
    val name: String,
    val label: String,
    val helpLabel: String?,
    val typeField: SmartApplyTypeField,
    val optionsValues: Map<String, String>?,
    val actif: Boolean,
    val automatic: Boolean,
)
