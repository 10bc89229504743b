/*
 * Shows a save error in a snackbar placed over the button.
 */
package app.bounce.selvenix

import snackbar.HwSnackbarHostState as HwSnackbarState
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

internal suspend fun showAlertErrorCoroutine(
    snackbarState: HwSnackbarState,
    alertErrorMessage: androidx.compose.ui.text.AnnotatedString
) {
    // No duration is passed here, unlike the success snackbar, so showSnackbar's default duration
    // applies.
    snackbarState.showSnackbar(
        message = alertErrorMessage,
        icon = 2131165401,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
