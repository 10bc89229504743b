/*
 * Shows a short success snackbar with a tick icon, placed over the bottom bar, using text read
 * from this context's resources.
 */
package app.evrilio

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import snackbar.HwSnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

/**
 * As a Context extension it can call getString. As a suspend function it must be called from a
 * coroutine, as the save handler does.
 */
internal suspend fun Context.showSuccessDismissMessage(snackbarHostState: HwSnackbarHostState) {
    snackbarHostState.showSnackbar(
        AnnotatedString(getString(R.string.vitae_toast_success)),
        actionLabel = null,
        icon = R.drawable.ic_tick,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR,
    )
}
