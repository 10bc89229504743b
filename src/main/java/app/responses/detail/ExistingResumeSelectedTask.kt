/*
 * Attaches the resume at the given index through the view model, then reports the outcome. On
 * failure the error goes to showResumeError and a tracking error category is logged. On success a
 * success snackbar is launched and an upload success is logged. The snackbar reads the shared
 * uploadState, not the returned result.
 */
package app.responses.detail

import android.content.Context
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
import snackbar.HwSnackbarHostState as SnackbarHostState
import viewmodel.profile.responses.ResponseDetailViewModel

class ExistingResumeSelectedTask(
    private val resumeRepository: ResponseDetailViewModel,
    private val resumeIndex: Int,
    private val context: Context,
    private val uploadErrorReporter: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
    private val uploadState: State<OfferResponse?>,
) {
    suspend operator fun invoke() {
        val result = resumeRepository.updateWithExistingResume(resumeIndex)

        result.onFailure { error ->
            showResumeError(context, uploadErrorReporter, snackbarHost, error)

            // Maps the error to a tracking category. An API error with the invalid-file identifier
            // counts as SIZE, one with the existing-name identifier as NAME, and any other API
            // type as OTHER. A local FileSizeInvalidException is also SIZE, and every other
            // throwable is OTHER.
            val errorType = when (error) {
                is ApiErrorException -> when (error.errorType) {
                    ApiErrorTypes.RESUME_FILE_INVALID.identifier -> TrackingUploadResumeErrorType.SIZE
                    ApiErrorTypes.RESUME_NAME_ALREADY_EXIST.identifier -> TrackingUploadResumeErrorType.NAME
                    else -> TrackingUploadResumeErrorType.OTHER
                }

                is FileSizeInvalidException -> TrackingUploadResumeErrorType.SIZE
                else -> TrackingUploadResumeErrorType.OTHER
            }
            logCvUploadError(
                eventInfo = TrackingUploadResumeEventInfo.RESPONSE_DETAIL,
                errorType = errorType,
            )
        }

        // A success whose value is null shows nothing and logs nothing, since only a non-null
        // response enters the branch below.
        val offerResponse = result.getOrNull()

        if (offerResponse != null) {
            // A new Main-dispatcher scope is not tied to the caller, so success is logged without
            // waiting for the snackbar.
            CoroutineScope(Dispatchers.Main).launch {
                ShowResumeUploadSuccessTask(
                    uploadState = uploadState,
                    snackbarHost = snackbarHost,
                    context = context,
                ).invoke()
            }
            logCvUploadSuccess(
                eventInfo = TrackingUploadResumeEventInfo.RESPONSE_DETAIL,
            )
        }
    }
}
