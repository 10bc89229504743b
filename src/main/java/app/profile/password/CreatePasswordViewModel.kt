/*
 * Holds the state of a form that sets a new password and saves it. Each checkForm call cancels the
 * previous strength check, then either rates rule-breaking input 0 at once or starts the checker
 * and hands the wait to CreatePasswordCheckForm in viewModelScope. saveNewPassword goes ahead only
 * once that check has marked the form valid. It then calls the use case and, on success, stores
 * the account email with the password through the credentials manager.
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
import kotlinx.coroutines.Deferred
import androidx.lifecycle.viewModelScope
import app.validation.StringValidators
import kotlinx.coroutines.launch

class CreatePasswordViewModel(
    private val editPasswordUseCase: EditPasswordUseCase,
    private val myCalreZoRepository: CalreZoRepository,
    private val passwordChecker: PageLoader<PageRequest.Input, Int>,
) : ViewModel() {

    val password = mutableStateOf("")
    val passwordStrength = mutableIntStateOf(0)
    val isSaving = mutableStateOf(false)
    val isFormValid = mutableStateOf(false)
    /**
     * Current check, or null when the password failed the rules; CreatePasswordCheckForm reads it
     * and returns early on null.
     */
    var strengthCheckJob: Deferred<Int>? = null

    /** Rates the typed password: a password breaking the rules is rated 0 at once, else by the checker. */
    fun checkForm() {
        strengthCheckJob?.cancel()
        if (!StringValidators.isStrongPassword(password.value)) {
            strengthCheckJob = null
            passwordStrength.intValue = 0
            isFormValid.value = false
            return
        }
        strengthCheckJob = passwordChecker.load(PageRequest.Input(password.value))
        // Scores of 0 or 1 leave the form invalid, so saving is refused until a score of 2 or more
        // arrives.
        viewModelScope.launch { CreatePasswordCheckForm(this@CreatePasswordViewModel)() }
    }

    private suspend fun trySaveCredentials(context: Context) {
        val result = myCalreZoRepository.getCurrentCalreZo()
        if (result.isSuccess) {
            val calreZo = result.getOrThrow()
            CredentialsManager.save(context, calreZo.email, password.value)
        }
    }

    suspend fun saveNewPassword(context: Context): Result<Unit> {
        if (!isFormValid.value) {
            return Result.failure(InvalidException(InvalidExceptionTypeEnum.FORM))
        }

        isSaving.value = true

        val res = editPasswordUseCase("", password.value)
        val result = if (res.isFailure) {
            // isFailure holds in this branch, so exceptionOrNull returns the exception here.
            val err = res.exceptionOrNull()!!
            AppLogger.log.error(err)
            Result.failure(err)
        } else {
            trySaveCredentials(context)
            Result.success(Unit)
        }

        isSaving.value = false

        return result
    }
}
