package app.search.vm

internal class RefreshOffersCoroutine(
    private val viewModel: SearchResultViewModel,
    private val onComplete: (() -> Unit)?,
) {
    /**
     * A null onComplete means failures go unreported; success never notifies.
     */
    suspend operator fun invoke() {
        // The callback only runs when the refresh fails.
        viewModel.searchRepository.refreshSearchResult().onFailure {
            onComplete?.invoke()
        }
    }
}
