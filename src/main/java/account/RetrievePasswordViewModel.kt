package account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.profile2.CalreZoRepository
import app.validation.isValidEmail

/**
 * Forgot password: sends the reset link to the typed e-mail. The screen reads the e-mail as `password`;
 * label is the e-mail the sign-in form held, if any.
 */
class RetrievePasswordViewModel(
    label: String?,
    private val calreZoRepository: CalreZoRepository,
) : ViewModel() {
    val password = mutableStateOf(label.orEmpty())
    val isFormValid = mutableStateOf(label.isValidEmail())
    val isSubmitting = mutableStateOf(false)
    val isSuccess = mutableStateOf(false)

    fun updateEmail(value: String) {
        password.value = value
        isFormValid.value = value.isValidEmail()
    }

    /** On success the screen turns to "e-mail sent"; on failure onFailed runs and the form stays. */
    suspend fun retrievePassword(onFailed: () -> Unit) {
        if (!isFormValid.value || isSubmitting.value) return
        isSubmitting.value = true
        try {
            calreZoRepository.sendVerificationEmail(password.value.trim())
                .onSuccess { isSuccess.value = true }
                .onFailure { onFailed() }
        } finally {
            isSubmitting.value = false
        }
    }
}
