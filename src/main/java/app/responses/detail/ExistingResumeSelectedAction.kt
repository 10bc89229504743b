/*
 * Handles the choice of an already stored resume from the bottom sheet. It hides the sheet, sends
 * one tracking event and starts ExistingResumeSelectedTask with the chosen id.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.offer.response.OfferResponse
import snackbar.HwSnackbarHostState
import viewmodel.profile.responses.ResponseDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tracking2.Tracking

@OptIn(ExperimentalMaterial3Api::class)
class ExistingResumeSelectedAction(private val fileRepository: ResponseDetailViewModel, private val scope: CoroutineScope, private val sheetState: SheetState, private val snackbarState: HwSnackbarHostState, private val loading: MutableState<Boolean>, private val resumeState: State<OfferResponse?>, private val context: Context) : Function1<Int, Unit> {

    /**
     * The sheet is hidden in the caller's scope. The loading flag is cleared only if the sheet is
     * really not visible once that hide coroutine completes, and this check also runs when the
     * coroutine is cancelled.
     */
    override operator fun invoke(id: Int) {
        scope.launch { sheetState.hide() }
            .invokeOnCompletion { if (!sheetState.isVisible) loading.value = false }
        Tracking.instance.trackEventWithoutParams("DC_erreur_oldCV", Tracking.defaultTrackers)
        // The task is launched on Dispatchers.IO in its own new CoroutineScope rather than in
        // scope. scope, the snackbar and the resume state are handed to the task itself.
        CoroutineScope(Dispatchers.IO).launch { ExistingResumeSelectedTask(fileRepository, id, context, scope, snackbarState, resumeState)() }
    }
}
