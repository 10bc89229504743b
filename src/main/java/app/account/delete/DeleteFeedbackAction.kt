/*
 * Deletes the account, passing true only when the feedback is JOB_FOUND, then joins the logout
 * before setting Deleted, or sets Error if deletion fails.
 */
package app.account.delete

import com.beldevan.android.core.models.settings.feedback.Feedback

class DeleteFeedbackAction(
    private val viewModel: FeedbackViewModel,
    private val feedback: Feedback?,
) {
    suspend operator fun invoke() {
        viewModel.calreZoRepository.deleteAccount(feedback == Feedback.JOB_FOUND)
            .onSuccess {
                viewModel.logoutUseCase().join()
                viewModel.uiState.value = FeedbackViewModel.State.Deleted
            }
            .onFailure { viewModel.uiState.value = FeedbackViewModel.State.Error(it) }
    }
}
