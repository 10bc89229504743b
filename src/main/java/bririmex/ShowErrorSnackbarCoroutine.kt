/*
 * Shows an error snackbar over the button, with a report icon and no action.
 */
package bririmex

import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlin.jvm.internal.Ref
import snackbar.HwSnackbarHostState

class ShowErrorSnackbarCoroutine (
    private val snackbarHostState: HwSnackbarHostState,
    private val errorMessage: Ref.ObjectRef<String>
) {
    suspend fun run(){
        // errorMessage is a mutable holder read only when run executes, so the snackbar shows
        // whatever text was last assigned to it.
        snackbarHostState.showAnnotatedSnackbar(
            message = AnnotatedString(errorMessage.element),
            messageActionID = null,
            iconResId = R.drawable.ic_report_red,
            messagePosition = HwSnackbarPosition.OVER_BUTTON
        )
    }
}
