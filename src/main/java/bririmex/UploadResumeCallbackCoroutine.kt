/*
 * Uploads the chosen file through the view model and reports the outcome. On failure it shows an
 * error snackbar and logs a categorised upload error. On success it launches a confirmation
 * snackbar and logs a success event. After either branch it clears isUploading, so the upload
 * button leaves its loading state.
 */
package bririmex

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.profile.BririMexViewModel
import app.tracking2.logCvUploadError
import app.tracking2.logCvUploadSuccess
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.tracking.models.TrackingUploadResumeErrorType
import com.beldevan.android.tracking.models.TrackingUploadResumeEventInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState

class UploadResumeCallbackCoroutine(
    private val repository: BririMexViewModel,
    private val fileUri: Uri,
    private val context: Context,
    private val viewModel: CoroutineScope,
    private val snackbarHostState: HwSnackbarHostState,
    private val isUploading: MutableState<Boolean>
) {
    suspend fun run() {
        repository.uploadResume(fileUri)
            .onFailure { error ->
                showErrorSnackbar(
                    context,
                    viewModel,
                    snackbarHostState,
                    error
                )
                val uploadInfo =
                    TrackingUploadResumeEventInfo.PROFILE
                // Example: an ApiErrorException whose errorType equals the RESUME_FILE_INVALID
                // identifier maps to SIZE, and so does a FileSizeInvalidException. A
                // name-already-exists API error maps to NAME. Every other error maps to OTHER.
                val errorType = when (error) {
                    is ApiErrorException -> {
                        when (error.errorType) {
                            ApiErrorTypes.RESUME_FILE_INVALID.identifier -> TrackingUploadResumeErrorType.SIZE
                            ApiErrorTypes.RESUME_NAME_ALREADY_EXIST.identifier -> TrackingUploadResumeErrorType.NAME
                            else -> TrackingUploadResumeErrorType.OTHER
                        }
                    }
                    is FileSizeInvalidException -> TrackingUploadResumeErrorType.SIZE
                    else -> TrackingUploadResumeErrorType.OTHER
                }
                logCvUploadError(uploadInfo, errorType)
            }
            .onSuccess {
                // The snackbar is launched in the scope rather than awaited, so the success
                // tracking and the flag reset below do not wait for it.
                viewModel.launch {
                    ShowUploadSuccessCoroutine(
                        snackbarHostState,
                        context
                    ).run()
                }
                logCvUploadSuccess(TrackingUploadResumeEventInfo.PROFILE)
            }

        isUploading.value = false
    }
}
