package app.profile

import Ud.a_2

/**
 * Coroutine: remove a resume, log any failure, then call setResumeVisibility(resumeId, false).
 */
class RemoveResumeCoroutine(
    private val viewModel: BririMexViewModel,
    private val resumeId: Int,
) {
    suspend operator fun invoke() {
        // Visibility is cleared even when the delete fails; the failure is only logged.
        viewModel.deleteResumeUseCase(resumeId).exceptionOrNull()?.let { a_2.a.c(it) }
        viewModel.setResumeVisibility(resumeId, false)
    }
}
