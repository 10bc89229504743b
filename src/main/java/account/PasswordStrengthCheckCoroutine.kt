/*
 * Awaits the view model's pending password-strength check, if there is one, then updates progress
 * with the score and marks the form valid for scores of 2 or more.
 */
package account

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.checkPasswordStrength(viewModel: RetrievePasswordViewModel) {
    with(viewModel) {
        val strengthCheck = pendingAttempts ?: return@with

        try {
            strengthCheck.await().let {
                progress.update(it)
                isFormValid.value = it >= 2
            }
        } catch (e: CancellationException) {
            // Cancellation is caught and not rethrown, so progress and isFormValid keep their
            // earlier values.
            Ud.a_2.a.j("Password checker was cancelled")
        }
    }
}
