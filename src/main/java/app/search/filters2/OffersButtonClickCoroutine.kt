/*
 * Applies the pending search through the view model, then launches follow-up work in the given
 * scope. On success it closes the sheet, and on failure it shows an error snackbar positioned over
 * the button.
 */
package app.search.filters2

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState as SnackbarHostState

suspend fun offersButtonClickCoroutine(
    viewModel: SearchFiltersSheetViewModel,
    scope: CoroutineScope,
    onClose: () -> Unit,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val saveResult = viewModel.applySearch()
    // applySearch returns a Result, and exceptionOrNull is null only when it succeeded.
    val failure = saveResult.exceptionOrNull()
    if (failure == null)
       scope.launch {
           onClose()
       }
    else {
        scope.launch {
            // The message comes from a string resource, so the failure's own exception text never
            // reaches the user.
            val message = context.getString(R.string.common_applied_filters_error)
            snackbarHostState.showSnackbar(
                message = AnnotatedString(message),
                icon = R.drawable.app_ic_circled_exclamation_mark_on_error,
                position = HwSnackbarPosition.OVER_BUTTON
            )
        }
    }
}
