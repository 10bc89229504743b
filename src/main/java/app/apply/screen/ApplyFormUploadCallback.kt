/*
 * Uploads a chosen file as a draft resume through the form view model, then reports the outcome to
 * the user and to tracking. A failure is passed to showUploadError and tracked with an error
 * category. A success shows a short confirmation snackbar and tracks a success event. The loading
 * flag is cleared at the end either way.
 */
package app.apply.screen

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.buildAnnotatedString
import androidx.navigation.NavController
import app.apply.viewmodel.ApplyFormViewModel
import app.tracking2.Tracking
import app.tracking2.logCvUploadError
import app.tracking2.logCvUploadSuccess
import com.beldevan.android.R
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.tracking.models.TrackingUploadResumeErrorType
import com.beldevan.android.tracking.models.TrackingUploadResumeEventInfo
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState as SnackbarHostState

suspend fun applyFormUploadCallback(
    formState: ApplyFormViewModel,
    fileUri: Uri,
    context: Context,
    scope: CoroutineScope,
    snackbarState: SnackbarHostState,
    navController: NavController,
    isLoading: MutableState<Boolean>
) {
    val uploadDraftResumeResult = formState.uploadDraftResume(fileUri)
    // Non-null only when the upload failed, so the success block below never runs together with
    // this one.
    uploadDraftResumeResult.exceptionOrNull()?.let { error ->
        showUploadError(
            context = context,
            formState = formState,
            scope = scope,
            snackbarState = snackbarState,
            navController = navController,
            error = error
        )
        val event = TrackingUploadResumeEventInfo.FLOW
        // Server errors are matched by comparing errorType with each identifier. An invalid resume
        // file counts as SIZE, as does a local FileSizeInvalidException. An existing name counts
        // as NAME. Anything else, including an unmatched ApiErrorException, is OTHER.
        val errorType = when (error) {
            is ApiErrorException -> when (error.errorType) {
                ApiErrorTypes.RESUME_FILE_INVALID.identifier -> TrackingUploadResumeErrorType.SIZE
                ApiErrorTypes.RESUME_NAME_ALREADY_EXIST.identifier -> TrackingUploadResumeErrorType.NAME
                else -> TrackingUploadResumeErrorType.OTHER
            }

            is FileSizeInvalidException -> TrackingUploadResumeErrorType.SIZE
            else -> TrackingUploadResumeErrorType.OTHER
        }
        logCvUploadError(event, errorType)
    }

    if (uploadDraftResumeResult.isSuccess) {
        // Launched in `scope` rather than awaited, so the success event is logged and the loading
        // flag cleared without waiting for the snackbar to be dismissed.
        scope.launch {
            snackbarState.showSnackbar(
                message = buildAnnotatedString {
                    append(context.getString(R.string.resume_one_resume_certified))
                },
                duration = SnackbarDuration.Short,
                position = HwSnackbarPosition.OVER_BUTTON
            )
        }
        logCvUploadSuccess(TrackingUploadResumeEventInfo.FLOW)
    }

    // Reached on both outcomes; this function never sets the flag to true itself.
    isLoading.value = false
}
