package account

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile2.CalreZoRepository
import app.validation.StringValidators
import checker.PageLoader
import checker.PageRequest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Reset from the mail link: a new password, rated by the strength checker, sent with the link's token.
 * The screen reads the new password as `email`.
 */
class PersonalInfoEditViewModel(
    private val calreZoRepository: CalreZoRepository,
    private val passwordChecker: PageLoader<PageRequest, Int>,
) : ViewModel() {
    val email = mutableStateOf("")
    val passwordStrength = mutableIntStateOf(0)
    val isFormValid = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    var pendingAttempts: Deferred<Int>? = null

    /** A password breaking the rules is rated 0 at once; otherwise the form is valid from strength 2. */
    fun updateEmail(value: String) {
        email.value = value
        pendingAttempts?.cancel()
        if (!StringValidators.isStrongPassword(value)) {
            passwordStrength.intValue = 0
            isFormValid.value = false
            return
        }
        val check = passwordChecker.load(PageRequest.Input(value)).also { pendingAttempts = it }
        viewModelScope.launch {
            try {
                val strength = check.await()
                passwordStrength.intValue = strength
                isFormValid.value = strength >= 2
            } catch (e: CancellationException) {
                // a newer password is being rated
            }
        }
    }

    suspend fun resetPassword(token: String): Result<Unit> {
        isSubmitting.value = true
        return try {
            calreZoRepository.resetPassword(token, email.value)
        } finally {
            isSubmitting.value = false
        }
    }
}
