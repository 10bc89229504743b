/*
 * On each invoke, builds a DeleteExperienceCoroutine from its fields and hands it to A.g_2.y
 * together with coroutineScope.
 */
package app.milenia.summary

import Y.j0_2
import android.content.Context
import kotlin.jvm.internal.Ref

class DeleteExperienceLauncher(
    val coroutineScope: Oc.f_2,
    val viewModel: ResumeSummaryViewModel,
    val snackbarHostState: W7.l_2,
    val context: Context,
    val onClose: Function0<Unit>,
    val selectedResumeSectionAction: Ref.ObjectRef<j0_2<ResumeAction>>
) : Function0<Unit> {
    override fun invoke() {
        // The ObjectRef itself is passed, so the coroutine reads whichever action the ref holds
        // when it runs, not when it was built.
        val coroutine = DeleteExperienceCoroutine(
            viewModel,
            selectedResumeSectionAction,
            onClose,
            context,
            snackbarHostState
        )
        A.g_2.y(coroutineScope, null, null, coroutine, 3)
    }
}
