/*
 * Shows a bottom snackbar with a check icon and the resume-uploaded text, which is read from
 * resources on each call; because invoke suspends, it must be called from a coroutine.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

class ShowSnackbarSuspendLambda(private val snackbarHost: HwSnackbarHostState, private val context: Context) {
    suspend operator fun invoke() {
        snackbarHost.showSnackbar(
           message = AnnotatedString(context.getString(R.string.alert_resume_uploaded_feedback)),
           icon = R.drawable.ic_check,
           position = HwSnackbarPosition.BOTTOM
        )
    }
}
