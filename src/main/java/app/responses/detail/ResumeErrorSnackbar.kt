/*
 * Posts a short warning snackbar, with the warning icon and positioned over the button, on the
 * given host. Because it is a suspend function, it must be called from a coroutine, as the resume
 * sheet's tap handler does.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

internal suspend fun showError(
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    snackbarHostState.showSnackbar(
        AnnotatedString(context.getString(R.string.ph_i_have_resume_html)),
        icon = R.drawable.warning,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BUTTON,
    )
}
