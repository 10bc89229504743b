/*
 * Handles a click on the resume preview call to action as a no-argument function. It records a
 * click tracking event and closes the resume sheet by setting its shared state to None. It then
 * starts a coroutine in the given scope that asks the view model for a preview. On success it runs
 * the completion callback, and on failure it shows a localized error snackbar.
 */
package app.milenia.summary

import androidx.compose.runtime.MutableState
import app.tracking2.Tracking
import app.ui.util.AppUiHelper
import com.beldevan.android.R
import android.content.Context
import com.beldevan.android.tracking.models.TrackingParam
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState as SnackbarHostState

class PreviewCtaClickHandler : () -> Unit {
    private val scope: CoroutineScope
    private val viewModel: ResumeViewModel
    private val snackbarHostState: SnackbarHostState
    private val context: Context
    private val onCompleted: () -> Unit
    private val stateRef: Ref.ObjectRef<MutableState<ResumeSheetState>>

    constructor(
        scope: CoroutineScope,
        viewModel: ResumeViewModel,
        snackbarHostState: SnackbarHostState,
        context: Context,
        onCompleted: () -> Unit,
        stateRef: Ref.ObjectRef<MutableState<ResumeSheetState>>
    ) {
        this.scope = scope
        this.viewModel = viewModel
        this.snackbarHostState = snackbarHostState
        this.context = context
        this.onCompleted = onCompleted
        this.stateRef = stateRef
    }

    override fun invoke() {
        val tracking = Tracking
        AppUiHelper.trackPreviewCvClick(TrackingParam.CTA_CLICK)
        val stateHolder = stateRef.element as MutableState<ResumeSheetState>
        // The reset happens right away, before the coroutine starts, so the sheet changes state
        // even when generating the preview is slow or fails.
        stateHolder.value = ResumeSheetState.None
        val scope = this.scope
        val callback: suspend CoroutineScope.() -> Unit = {

            val result = viewModel.generateResumePreview()
            if (result.isSuccess) {
                onCompleted()
            }
            val throwable = result.exceptionOrNull() as? Throwable
            if (throwable != null) {
                val message = context.getString(R.string.preview_cv_error)
                showSnackbarMessage(snackbarHostState, message)
            }
        }
        // launch returns at once, so invoke does not wait for the preview result.
        scope.launch(block = callback)
    }
}
