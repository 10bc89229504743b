/*
 * Declares nine plain enum constants; the trailing comma is valid Kotlin.
 */
package com.beldevan.android.ui.compose.responses.detail

enum class ResponseDetailSectionType {
    HEADER,
    STEP_INDICATOR,
    FORM,
    INFORMATION,
    USEFUL_INFO,
    NOTES,
    HISTORY,
    ARTICLES,
    SIMILAR_OFFERS,
}
