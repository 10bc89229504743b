/*
 * Names the three states of the app rating sheet.
 */
package com.beldevan.android.ui.compose.sheets

enum class AppRatingState {
    IS_APP_LIKED,
    RATE_APP,
    SEND_FEEDBACK
}
