/*
 * Opens a stored resume in another app. It asks the view model for the file and, on success, fires
 * a view intent with the file's URI and mime type. A failed lookup and a missing viewer both end
 * in an error snackbar.
 */
package bririmex

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.profile.BririMexViewModel
import app.profile.Resume
import candidate.FileOpenResult
import com.beldevan.android.exception.SeeResumeException
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState
import timber.log.Timber

class SeeResumeCoroutine(
    private val repository: BririMexViewModel,
    private val resume: Resume,
    private val context: Context,
    private val viewModel: CoroutineScope,
    private val snackbarHostState: HwSnackbarHostState
) {
    suspend fun run() {
        repository.getFileForResume(resume)
            .onSuccess { file: FileOpenResult ->
                Timber.d("open file ${file.uri}")
                // Now view the file
                val viewIntent = Intent("android.intent.action.VIEW")
                viewIntent.setDataAndType(file.uri, file.mimeType)
                // The read grant lets the receiving app open the content URI. NEW_TASK is required
                // when starting an activity from a context that is not an Activity.
                viewIntent.flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK

                try {
                    context.startActivity(viewIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                    // No installed app handles this mime type, so SeeResumeException is shown in
                    // place of the raw exception.
                    showErrorSnackbar(
                        context,
                        viewModel,
                        snackbarHostState,
                        SeeResumeException()
                    )
                }
            }
            .onFailure { error ->
                Timber.e(error)
                showErrorSnackbar(
                    context,
                    viewModel,
                    snackbarHostState,
                    error
                )
            }
    }
}
