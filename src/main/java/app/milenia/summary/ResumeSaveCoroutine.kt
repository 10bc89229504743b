/*
 * Deletes the resume through the view model and reacts to the outcome. On success it closes and
 * then calls onDeleted; on failure it closes and shows an error snackbar.
 */
package app.milenia.summary

import W7.l_2
import android.content.Context

class ResumeDeletionCoroutine(
    val viewModel: ResumeSummaryViewModel,
    val onClose: Function0<Unit>,
    val onDeleted: Function0<Unit>,
    val context: Context,
    val snackbarHostState: l_2
) : suspend (Jc.F_2) -> Unit {
    override suspend fun invoke(scope: Jc.F_2) {
        viewModel.deleteResume()
            .onSuccess {
                // onClose always runs before onDeleted.
                onClose()
                onDeleted()
            }
            .onFailure {
                onClose()
                showErrorSnackbar(snackbarHostState, context.getString(2131755348))
            }
    }
}
