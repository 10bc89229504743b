/*
 * Reverts situation edits by having the view model's situation repository refresh.
 */
package app.profile

/**
 * Coroutine: revert situation changes.
 */
class RevertSituationChangesCoroutine(
    private val viewModel: MySituationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mySituationRepository.refresh()
    }
}
