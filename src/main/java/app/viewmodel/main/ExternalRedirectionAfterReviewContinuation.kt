/*
 * Deletes url, as a one-element list, through the view model's notification repository.
 */
package app.viewmodel.main

class ExternalRedirectionAfterReviewContinuation(
    val viewModel: MainViewModel,
    val url: String,
) {
    suspend operator fun invoke() {
        viewModel.notificationRepository.deleteItems(listOf(url))
    }
}
