/*
 * Turns a Uri callback into a call to `uploadResume`. It forwards the stored scope, view model,
 * context, tracker and uploading flag unchanged, together with each Uri it receives.
 */
package bririmex

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import bririmex.ResumesViewModel
import tracking.EventTracker

internal class SearchNavHandler(
    private val callbacks: CoroutineScope,
    private val model: ResumesViewModel,
    private val argument: Context,
    private val state: EventTracker,
    private val uploadingState: MutableState<Boolean>
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        uploadResume(callbacks, model, argument, state, uploadingState, uri)
    }
}
