/*
 * Supplies the body of the resume bottom sheet as a composable extension on ColumnScope and shows
 * ResumeSelectorScreen with two reactions. Picking a stored resume goes to
 * ExistingResumeSelectedAction, and closing simply hides the sheet. Both paths clear sheetVisible
 * only after the hide coroutine has finished and the sheet is no longer visible.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.offer.response.OfferResponse
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snackbar.HwSnackbarHostState
import viewmodel.profile.responses.ResponseDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bririmex.ResumeSelectorScreen

@OptIn(ExperimentalMaterial3Api::class)
class ResumeSheetContent(private val fileRepository: ResponseDetailViewModel, private val scope: CoroutineScope, private val sheetState: SheetState, private val snackbarState: HwSnackbarHostState, private val resumeState: State<OfferResponse?>, private val sheetVisible: MutableState<Boolean>, private val context: Context) {

    @Composable
    public operator fun ColumnScope.invoke() {
        val resumeScreenModifier: Modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp)
        // The action is remembered, so recompositions reuse one instance. sheetVisible is passed
        // as the action's loading flag, which means a selection also resets visibility once the
        // sheet is hidden.
        val onExistingResumeSelected: ExistingResumeSelectedAction = remember(scope, sheetState, fileRepository, context, snackbarState, resumeState) { ExistingResumeSelectedAction(fileRepository, scope, sheetState, snackbarState, sheetVisible, resumeState, context) }
        // Passed as the close handler. It hides the sheet in scope and resets sheetVisible only if
        // the sheet is no longer visible when that coroutine completes.
        val onNewResumeSelected: Function0<Unit> = remember(scope, sheetState) {
            {
                scope.launch { sheetState.hide() }
                    .invokeOnCompletion { if (!sheetState.isVisible) sheetVisible.value = false }
            }
        }
        // A null id from the selector is ignored, so the action runs only when a resume id is
        // actually given.
        ResumeSelectorScreen(modifier = resumeScreenModifier, onResumeSelected = { id -> id?.let(onExistingResumeSelected) }, onCloseTap = onNewResumeSelected)
    }
}
