/*
 * Names the kinds of section a response detail screen can show.
 */
package com.beldevan.android.ui.compose.profile.responses.detail

enum class ResponseDetailSectionType {
    HEADER,
    STEP_INDICATOR,
    FORM,
    INFORMATION,
    USEFUL_INFO,
    HISTORY,
    ARTICLES,
    SIMILAR_OFFERS
}
