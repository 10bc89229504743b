/*
 * Reverts search edits by having the view model's search repository refresh.
 */
package app.profile

/**
 * Coroutine: revert search changes.
 */
class RevertSearchChangesCoroutine(
    private val viewModel: MySearchViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mySearchRepository.refresh()
    }
}
