package alerts.results

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

/**
 * Affiche le message d'erreur dans une snackbar.
 */
internal suspend fun ShowErrorSnackbarCoroutine(
    errorMessage: String,
    snackbarHostState: HwSnackbarHostState,
) {
    // The message is shown briefly at the bottom.
    snackbarHostState.showSnackbar(
        AnnotatedString(errorMessage),
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.BOTTOM,
    )
}
