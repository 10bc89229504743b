/*
 * Deletes the experience whose id comes from the currently selected ResumeAction through the view
 * model. Both outcomes call onClose, and only a failure also shows an error snackbar.
 */
package app.milenia.summary

import Y.j0_2
import android.content.Context
import kotlin.jvm.internal.Ref

class DeleteExperienceCoroutine(
    val viewModel: ResumeSummaryViewModel,
    val selectedResumeSectionAction: Ref.ObjectRef<j0_2<ResumeAction>>,
    val onClose: Function0<Unit>,
    val context: Context,
    val snackbarHostState: W7.l_2
) : suspend (Jc.F_2) -> Unit {
    override suspend fun invoke(scope: Jc.F_2) {
        // The action is read when this runs, and the cast throws if it is anything but
        // DeleteExperience, such as None.
        val action = selectedResumeSectionAction.element.value as ResumeAction.DeleteExperience
        viewModel.deleteExperience(action.id).fold(
            onSuccess = {
                onClose()
            },
            onFailure = {
                onClose()
                showErrorSnackbar(snackbarHostState, context.getString(2131755348))
            }
        )
    }
}
