/*
 * Shows an opt-in error snackbar with the error icon over the button, using a message the caller
 * has already built.
 */
package app.bounce.selvenix

import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

/**
 * Traite l'affichage d'une erreur snackbar lors du processus opt-in Bounce.
 */
internal suspend fun BounceOptinShowErrorJob(
  snackbarHostState: HwSnackbarHostState,
  snackbarMessage: AnnotatedString,
) {
  // The icon and position are fixed, so only the text changes from one call to the next.
  snackbarHostState.showSnackbar(
    message = snackbarMessage,
    icon = R.drawable.ic_error,
    position = HwSnackbarPosition.OVER_BUTTON,
  )
}
