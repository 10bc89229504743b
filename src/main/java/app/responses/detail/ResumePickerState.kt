/*
 * Groups the dependencies that resume picking needs into one holder: the view model, two result
 * launchers, context, scope, snackbar and sheet visibility.
 */
package app.responses.detail

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import snackbar.HwSnackbarHostState
import viewmodel.profile.responses.ResponseDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A plain holder with public vals and no behaviour. pickMultipleLauncher takes an array of
 * strings, pickLauncher takes a single string, and both return an optional Uri.
 */
class ResumePickerState(val fileRepository: ResponseDetailViewModel, val pickMultipleLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>, val pickLauncher: ManagedActivityResultLauncher<String, Uri?>, val context: Context, val scope: CoroutineScope, val snackbarState: HwSnackbarHostState, val sheetVisible: MutableState<Boolean>)
