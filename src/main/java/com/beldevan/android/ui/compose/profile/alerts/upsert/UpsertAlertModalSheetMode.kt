/*
 * Declares three plain enum constants with no fields or behavior.
 */
package com.beldevan.android.ui.compose.profile.alerts.upsert

enum class UpsertAlertModalSheetMode {
    NOT_SAVED,
    DELETE,
    NONE
}
