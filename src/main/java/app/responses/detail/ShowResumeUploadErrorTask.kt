/*
 * Shows a warning snackbar over the button, with a title and a second text read from mutable Ref
 * holders. Both values are read only at invoke time, so the caller may change them after
 * construction. No duration is passed, so the host's default applies.
 */
package app.responses.detail

import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlin.jvm.internal.Ref
import snackbar.HwSnackbarHostState as SnackbarHostState

class ShowResumeUploadErrorTask(
    private val snackbarHost: SnackbarHostState,
    private val titleRef: Ref.ObjectRef<String>,
    private val messageRef: Ref.ObjectRef<String>,
) {
    suspend operator fun invoke() {
        snackbarHost.showSnackbar(
            message = AnnotatedString(titleRef.element),
            messageRef.element,
            icon = R.drawable.ic_circle_warning,
            position = HwSnackbarPosition.OVER_BUTTON,
        )
    }
}
