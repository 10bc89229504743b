/*
 * Handles a tap on the create-resume card. It sends one of two tracking events, picked by whether
 * the resume list is empty, then passes the scope, snackbar host, upload flag, context and both
 * file-picker launchers on to resumeSetupAction. Because it is a () -> Unit, an instance can be
 * used directly as an onClick.
 */
package bririmex

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.account.ComposeHelpers
import app.tracking2.Tracking
import candidate.Resumes
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

class EmptyResumeClickAction(
    private val viewModel: CoroutineScope,
    private val snackbarHostState: HwSnackbarHostState,
    private val isUploading: MutableState<Boolean>,
    private val context: Context,
    private val openDocumentLauncher: ManagedActivityResultLauncher<Array<String>, Uri>,
    private val getContentLauncher: ManagedActivityResultLauncher<String, Uri>,
    private val resumeState: Resumes
) : () -> Unit {
    override fun invoke() {
        // The click is tracked differently when the user has no resume yet
        if (resumeState.resumes.isEmpty()) {
            Tracking.trackEvent(
                TrackingParam.CTA_CLICK.value,
                mapOf(
                    TrackingParam.WORDING.value to "ajouter_un_cv_vide",
                    TrackingParam.CTA_TYPE.value to TrackingCtaType.CARD.value
                ),
                Tracking.defaultTrackers
            )
        } else {
            ComposeHelpers.trackAddCvClick()
        }
        // Tracking runs before setup in both branches, so the event is already recorded even if
        // setup throws.
        resumeSetupAction(
            viewModel,
            snackbarHostState,
            isUploading,
            context,
            openDocumentLauncher,
            getContentLauncher
        )
    }
}
