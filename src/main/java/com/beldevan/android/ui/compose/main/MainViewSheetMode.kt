/*
 * Enumerates main view sheet modes, with NO_SHEET as the no-sheet case.
 */
package com.beldevan.android.ui.compose.main

enum class MainViewSheetMode {

	NO_SHEET, TRACKING_CONSENT, APP_UPDATE, APP_RATING, AUTO_PROMO, OFFER_RESPONSE_FOLLOW_UP

}
