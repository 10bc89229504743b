/*
 * Enumerates four snackbar placement values, with no behavior attached.
 */
package com.beldevan.android.ui.compose.common.snackbar

enum class HwSnackbarPosition {

	OVER_BUTTON,

	OVER_BOTTOM_BAR,

	BOTTOM,

	FREE,

}
