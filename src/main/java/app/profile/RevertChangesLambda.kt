/*
 * When invoked, clears the view model's loading flag, then asks its repository to revert changes.
 */
package app.profile

class RevertChangesLambda(
    private val viewModel: MyCalreZoViewModel
) {
    suspend operator fun invoke() {
        viewModel.apply {
            isLoading = false
            myCalreZoRepository.apply {
                revertChanges()
            }
        }
    }
}
