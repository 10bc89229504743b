/*
 * Finishes a password save once the view model call returns. On success it tracks a
 * password_create event, shows a success snackbar and pops the back stack. On failure it shows an
 * error snackbar whose text depends on the API error type. The two private helpers only build the
 * snackbar text and show it over the button.
 */
package app.profile.password2

import android.content.Context
import androidx.navigation.NavController
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.profile.password.CreatePasswordViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.tracking2.Tracking

suspend fun savePasswordCoroutine(
    viewModel: CreatePasswordViewModel,
    context: Context,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    scope: CoroutineScope,
) {
    // saveNewPassword returns a Result. Success and failure are told apart only by whether that
    // Result holds an exception.
    val result = viewModel.saveNewPassword(context)
    result.exceptionOrNull().let { error ->
        if (error == null) {
            Tracking.trackEventWithoutParams("password_create", Tracking.defaultTrackers)
            // The screen is left right away, so the snackbar runs outside its scope
            CoroutineScope(Dispatchers.Main).launch {
                showSuccessSnackbar(snackbarHostState, context)
            }
            // Popping runs right after the snackbar is launched, without waiting for the snackbar
            // to finish.
            navController.popBackStack()
        } else {
            // On failure no navigation happens, so the error snackbar runs in the caller's scope.
            scope.launch { showErrorSnackbar(error, context, snackbarHostState) }
        }
    }
}

private suspend fun showSuccessSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    snackbarHostState.showSnackbar(
        AnnotatedString(context.getString(R.string.HW_EditPwdSuccess)),
        icon = R.drawable.meta_st_check,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}

private suspend fun showErrorSnackbar(
    error: Throwable,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val globalError = context.getString(R.string.HW_GlobalError)
    val errorMessage =
        if (error is ApiErrorException && error.errorType == ApiErrorTypes.INVALID_NEW_PASSWORD.identifier) {
            context.resources.getString(R.string.HW_EditPwdError)
        } else {
            globalError
        }

    snackbarHostState.showSnackbar(
        AnnotatedString(errorMessage),
        icon = R.drawable.meta_st_exclamation,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
