/*
 * Requests a password update and calls onSuccess only if the returned Result succeeded; a failure
 * is only logged, with no callback.
 */
package app.login

import account.PersonalInfoEditViewModel
import logging.AppLogger

suspend fun RetrievePasswordSendCoroutine(
    viewModel: PersonalInfoEditViewModel,
    onSuccess: () -> Unit,
) {
    val result = viewModel.updatePassword()
    result.exceptionOrNull()?.let { ex ->
        AppLogger.holder.logException(ex)
    }
    if (result.isSuccess) onSuccess()
}
