/*
 * Fetches the resume file from the model and opens it in an external viewer, and any failure is
 * shown in an error snackbar. The descriptionText flag is reset to false at the end, whichever
 * path was taken.
 */
package app.selvenix

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import logging.AppLogger
import bririmex.showErrorSnackbar
import snackbar.HwSnackbarHostState as HwSnackbarState
import bounce.viewmodel.AbstractSelveNixViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun openResume(
    model: AbstractSelveNixViewModel,
    stableModel: Context,
    effectScope: CoroutineScope,
    offersList: HwSnackbarState,
    descriptionText: MutableState<Boolean>,
) {
    model.getResumeFile().onSuccess { fileResult ->
        AppLogger.debug("open file ${fileResult.uri}")

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileResult.uri, fileResult.mimeType)
            // The read-URI permission lets the viewer app open the file's URI, and NEW_TASK is
            // required when the Context is not an Activity.
            flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            stableModel.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.error(e)
            showErrorSnackbar(
                stableModel,
                effectScope,
                offersList,
                e
            )
        }
    }.onFailure { error ->
        AppLogger.error(error)
        showErrorSnackbar(
            stableModel,
            effectScope,
            offersList,
            error
        )
    }

    descriptionText.value = false
}
