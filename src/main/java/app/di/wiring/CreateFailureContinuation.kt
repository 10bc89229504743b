/*
 * Turns a sign-up failure into a message and shows it in a short snackbar with a cross icon
 * positioned over the button.
 */
package app.di.wiring

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

internal suspend fun createFailureContinuation(
    throwable: Throwable,
    context: Context,
    snackbarHostState: SnackbarHostState,
) {
    // The generic message stays for throwables that are not ApiErrorException and for API error
    // types that no branch below matches.
    var errorMessage: String = context.getString(R.string.error_occurred)
    if (throwable is ApiErrorException) {
        // Error types are compared by their identifier, and INVALID_GRANT becomes the
        // account-already-exists message.
        if (throwable.errorType == ApiErrorTypes.INVALID_GRANT.identifier) {
            errorMessage = context.getResources().getString(R.string.signup_email_account_already_exists)
        } else if (throwable.errorType == ApiErrorTypes.CANDIDATE_EXCEPTION.identifier
            || throwable.errorType == ApiErrorTypes.INVALID_CREDENTIALS.identifier
        ) {
            // CANDIDATE_EXCEPTION and INVALID_CREDENTIALS both yield the same
            // unable-to-create-account message.
            errorMessage = context.getResources().getString(R.string.signup_error_unable_create_account)
        }
    }
    snackbarHostState.showSnackbar(
        message = AnnotatedString(errorMessage),
        icon = R.drawable.ic_cross_circle,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BUTTON,
    )
}
