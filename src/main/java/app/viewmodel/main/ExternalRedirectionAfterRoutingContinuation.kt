/*
 * Removes the item for url by passing a one-element list to the notification repository.
 */
package app.viewmodel.main

class ExternalRedirectionAfterRoutingContinuation(
    val viewModel: MainViewModel,
    val url: String,
) {
    suspend operator fun invoke() {
        viewModel.notificationRepository.deleteItems(listOf(url))
    }
}
