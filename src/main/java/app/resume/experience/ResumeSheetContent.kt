/*
 * Chooses the bottom sheet body from an integer mode and wires its buttons to callbacks built from
 * the shared coroutine scope, navigation controller, snackbar host and context. The ViewModel
 * arrives as a plain ViewModel and is cast according to mode, so the caller must pair each mode
 * with the matching type. Every callback is created inside remember, keyed on the values it
 * captures, so recomposition reuses it until one of those values changes.
 */
package app.resume.experience

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import app.ui.autocomplete.DeleteConfirmationContent
import app.resume.training.TrainingEditionViewModel
import app.jobs.filters.ShowSaveDismissDialog
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

// Bottom sheet content: mode 0 confirms deleting an experience, any other mode asks to save or dismiss a training edition.
@Composable
fun ResumeSheetContent(
    sheetState: C.t_2,
    onSheetClose: () -> Unit,
    modal: ViewModel,
    mode: Int,
    coroutineScope: CoroutineScope,
    navController: k2.l_2,
    snackbarHostState: HwSnackbarHostState,
    context: Context,
) {
    when (mode) {
        0 -> {
            val resourceTitle = stringResource(id = R.string.resource_delete_title)
            // With mode 0, any ViewModel other than ResumeExperienceViewModel fails here with a
            // ClassCastException.
            val experienceViewModel = modal as ResumeExperienceViewModel

            DeleteConfirmationContent(
                resourceType = resourceTitle,
                isModuleEdited = experienceViewModel.isDeleting.value,
                onDeleteCancel = remember(onSheetClose) { CloseCallback(3, onSheetClose) },
                onDeleteConfirm = remember(coroutineScope, experienceViewModel, snackbarHostState, navController, context, onSheetClose) {
                    CheckboxUpdateContent(coroutineScope, experienceViewModel, snackbarHostState, context, navController, onSheetClose)
                }
            )
        }
        else -> {
            // Every nonzero mode lands here, not just one value, and each one needs a
            // TrainingEditionViewModel.
            val trainingEditionViewModel = modal as TrainingEditionViewModel
            // Save, dismiss and cancel each follow their own path; cancel only closes the sheet
            // and does no navigation.
            ShowSaveDismissDialog(   onSave = remember(coroutineScope, trainingEditionViewModel, navController, context, snackbarHostState, onSheetClose) {
                                         EmailFrequencyUpdate(coroutineScope, trainingEditionViewModel, snackbarHostState, context, navController, onSheetClose)
                                     },
                                     onDismiss = remember(navController, onSheetClose) { OpenEditionCallback(onSheetClose, navController, 5) },
                                     onCancel = onSheetClose)
        }
    }
}
