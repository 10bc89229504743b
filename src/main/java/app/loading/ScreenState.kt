/*
 * Models what a screen shows: a finished success, a loading message, an error with retry and
 * resource choices, or nothing yet, rendered by ScreenStateContent.
 */
package app.loading

import androidx.annotation.StringRes
import app.R
import app.ui.util.AppUiHelper

sealed class ScreenState {

    data object Success : ScreenState() {
        override fun toString(): String {
            return "Success"
        }
    }

    data class Loading(
        @StringRes val loadingText: Int,
    ) : ScreenState()

    data class Error(
        val throwable: Throwable,
        val canRetry: Boolean = true,
        @StringRes val title: Int = if (AppUiHelper.isNetworkError(throwable)) {
            R.string.data_loading_error_network
        } else {
            R.string.data_loading_error_general
        },
        @StringRes val content: Int,
        val imageRes: Int = if (AppUiHelper.isNetworkError(throwable)) {
            R.drawable.no_connection
        } else {
            R.drawable.loading_error_common
        },
    ) : ScreenState()

    data object Idle : ScreenState() {
        override fun toString(): String {
            return "Idle"
        }
    }
}
