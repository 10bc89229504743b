package app.apply.screen

import android.content.Context
import androidx.navigation.NavController
import app.apply.viewmodel.ApplyFormViewModel
import com.beldevan.android.R
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.network.exceptions.ApiErrorException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState

/**
 * Shows why an upload, a resume opening or an application failed. A file the server refuses (or
 * too big), a resume name already used and an offer already applied to each have their message;
 * an e-mail that already has an account asks to log in, with the invite action; anything else gets
 * the generic message.
 */
fun showUploadError(
    context: Context,
    formState: ApplyFormViewModel,
    scope: CoroutineScope,
    snackbarState: HwSnackbarHostState,
    navController: NavController,
    error: Throwable,
) {
    val errorType = (error as? ApiErrorException)?.errorType
    val messageId = when {
        errorType == ApiErrorTypes.RESUME_FILE_INVALID.identifier || error is FileSizeInvalidException -> R.string.error_resume_file_invalid
        errorType == ApiErrorTypes.RESUME_NAME_ALREADY_EXIST.identifier -> R.string.error_resume_name_exists
        errorType == ApiErrorTypes.ALREADY_APPLIED.identifier -> R.string.error_already_applied
        errorType == ApiErrorTypes.DUPLICATE_EMAIL.identifier -> R.string.error_apply_login_required
        else -> R.string.error_apply_generic
    }
    val actionId = if (messageId == R.string.error_apply_login_required) R.string.invite_cta else null
    scope.launch {
        ApplyFormShowErrorAction(snackbarState, context.getString(messageId), actionId?.let { context.getString(it) }, actionId, navController)(this)
    }
}
