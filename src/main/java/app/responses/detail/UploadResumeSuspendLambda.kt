/*
 * Uploads a new resume through the view model. On failure it passes the error to showResumeError
 * and logs a classified upload error. On success it starts the success task on the main dispatcher
 * and logs success. Both logs are tagged RESPONSE_DETAIL.
 */
package app.responses.detail

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import app.offer.response.OfferResponse
import app.tracking2.logCvUploadError
import app.tracking2.logCvUploadSuccess
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.tracking.models.TrackingUploadResumeErrorType
import com.beldevan.android.tracking.models.TrackingUploadResumeEventInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState
import viewmodel.profile.responses.ResponseDetailViewModel

internal class UploadResumeSuspendLambda(
    private val repository: ResponseDetailViewModel,
    private val uri: Uri,
    private val context: Context,
    private val callback: CoroutineScope,
    private val snackbarHost: HwSnackbarHostState,
    private val resumeState: State<OfferResponse?>
) {
    suspend operator fun invoke() {
        val updateResult = repository.updateWithNewResume(uri)
        // Failure reports go out before the success check; a failed Result then skips the block
        // below.
        updateResult.onFailure { error ->
            showResumeError(context, callback, snackbarHost, error)
            logCvUploadError(
                TrackingUploadResumeEventInfo.RESPONSE_DETAIL,
                when (error) {
                    is ApiErrorException -> when (error.errorType) {
                        // API errors map by identifier: an invalid file counts as SIZE, a
                        // duplicate name as NAME and any other as OTHER; a local
                        // FileSizeInvalidException is SIZE too.
                        ApiErrorTypes.RESUME_FILE_INVALID.identifier ->
                            TrackingUploadResumeErrorType.SIZE

                        ApiErrorTypes.RESUME_NAME_ALREADY_EXIST.identifier ->
                            TrackingUploadResumeErrorType.NAME

                        else -> TrackingUploadResumeErrorType.OTHER
                    }

                    is FileSizeInvalidException -> TrackingUploadResumeErrorType.SIZE
                    else -> TrackingUploadResumeErrorType.OTHER
                }
            )
        }
        if (updateResult.isSuccess) {
            // The success task runs in a fresh Main scope rather than in callback, so invoke
            // returns without waiting for it, and cancelling callback does not stop it.
            CoroutineScope(Dispatchers.Main).launch {
                ShowResumeUploadSuccessTask(resumeState, snackbarHost, context)()
            }
            logCvUploadSuccess(TrackingUploadResumeEventInfo.RESPONSE_DETAIL)
        }
    }
}
