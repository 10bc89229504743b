/*
 * Marks the bookmarks repository as loading through the view model's repository reference.
 */
package app.profile

class RefreshOffersLambda(
    private val viewModel: MyBookmarksViewModel
) {
    suspend operator fun invoke() {
        viewModel.myBookmarksRepository.setLoading(true)
    }
}
