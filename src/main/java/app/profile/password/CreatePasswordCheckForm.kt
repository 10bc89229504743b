/*
 * Awaits the view model's pending strength check, stores the score and marks the form valid from 2
 * up; a cancelled check is only logged.
 */
package app.profile.password

import logging.AppLogger
import java.util.concurrent.CancellationException

class CreatePasswordCheckForm(
    private val viewModel: CreatePasswordViewModel,
) {

    suspend operator fun invoke() {
        try {
            val job = viewModel.strengthCheckJob ?: return
            val strength = job.await()
            viewModel.passwordStrength.intValue = strength
            viewModel.isFormValid.value = strength >= 2
        } catch (e: CancellationException) {
            AppLogger.log.warn("Password checker was cancelled")
        }
    }

}
