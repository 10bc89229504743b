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
    // paddingBottom takes a dimension resource id, not a dp value. The message is shown briefly at
    // the bottom.
    snackbarHostState.show(
        AnnotatedString(errorMessage),
        paddingBottom = R.dimen.margin_standard,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.BOTTOM,
    )
}
