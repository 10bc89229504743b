/*
 * Enumerates three snackbar outcomes: left action, right action, or dismissal.
 */
package com.beldevan.android.ui.compose.common.snackbar

enum class HwSnackbarResult {

	ACTION_LEFT_PERFORMED,

	ACTION_RIGHT_PERFORMED,

	DISMISSED

}
