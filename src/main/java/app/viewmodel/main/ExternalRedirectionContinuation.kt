/*
 * Wraps url in a one-element list and deletes it via the notification repository.
 */
package app.viewmodel.main

class ExternalRedirectionContinuation(
    val viewModel: MainViewModel,
    val url: String,
) {
    suspend operator fun invoke() {
        viewModel.notificationRepository.deleteItems(listOf(url))
    }
}
