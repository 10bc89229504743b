/*
 * Holds the state of a form that changes a password from the current one to a new one. checkForm
 * validates the new password and cancels any earlier strength check. It then awaits the checker's
 * score in a coroutine on Dispatchers.Default and sets strength and validity from it.
 * saveNewPassword refuses an invalid form or an unchanged password and calls the use case with
 * both passwords. On success it stores the account email with the new password through the
 * credentials manager.
 */
package app.profile.password

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import app.account.EditPasswordUseCase
import androidx.compose.runtime.mutableStateOf
import app.profile2.CalreZoRepository
import checker.PageLoader
import checker.PageRequest
import logging.AppLogger
import credentials.CredentialsManager
import com.beldevan.android.exception.InvalidException
import com.beldevan.android.exception.InvalidExceptionTypeEnum
import com.beldevan.android.exception.SamePasswordException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.validation.StringValidators

class EditPasswordViewModel(
    private val editPasswordUseCase: EditPasswordUseCase,
    private val myCalreZoRepository: CalreZoRepository,
    private val passwordChecker: PageLoader<PageRequest.Input, Int>,
) : ViewModel() {

    val currentPassword = mutableStateOf("")
    val newPassword = mutableStateOf("")
    val passwordStrength = mutableIntStateOf(0)
    val isSaving = mutableStateOf(false)
    val isFormValid = mutableStateOf(false)
    /**
     * Latest check started by checkForm; when validation fails it is cancelled but left in place
     * rather than cleared.
     */
    var strengthCheckJob: Deferred<Int>? = null

    /**
     * Input that fails validation resets strength to 0 and marks the form invalid without starting
     * a check. Either way any earlier check is cancelled first.
     */
    fun checkForm() {
        if (!StringValidators.isStrongPassword(getNewPassword())) {
            strengthCheckJob?.cancel()
            passwordStrength.intValue = 0
            isFormValid.value = false
            return
        }

        strengthCheckJob?.cancel()
        strengthCheckJob = passwordChecker.load(PageRequest.Input(getNewPassword()))
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The field is read when the coroutine runs, so a newer checkForm call may already
                // have replaced it.
                val job = strengthCheckJob ?: return@launch
                val strength = job.await()
                passwordStrength.intValue = strength
                // A score of 1 keeps the form invalid, while a score of 3 makes it valid.
                isFormValid.value = strength >= 2
            } catch (e: CancellationException) {
                AppLogger.log.warn("Password checker was cancelled")
            }
        }
    }

    private fun getNewPassword(): String {
        return newPassword.value
    }

    private suspend fun trySaveCredentials(context: Context) {
        val result = myCalreZoRepository.getCurrentCalreZo()
        if (result.isSuccess) {
            val calreZo = result.getOrThrow()
            CredentialsManager.save(context, calreZo.email, getNewPassword())
        }
    }

    suspend fun saveNewPassword(context: Context): Result<Unit> {
        if (!isFormValid.value) {
            return Result.failure(InvalidException(InvalidExceptionTypeEnum.FORM))
        } else if (currentPassword.value == getNewPassword()) {
            return Result.failure(SamePasswordException())
        }

        isSaving.value = true

        val res = editPasswordUseCase(currentPassword.value, getNewPassword())
        val result = if (res.isFailure) {
            val err = res.exceptionOrNull()!!
            AppLogger.log.error(err)
            Result.failure(err)
        } else {
            // Credentials are stored only after the password change succeeded; a failed profile
            // lookup skips storing without changing the result.
            trySaveCredentials(context)
            Result.success(Unit)
        }

        isSaving.value = false

        return result
    }
}
