package app.validation

import android.util.Patterns

/**
 * Checks on text typed in the forms.
 */
object StringValidators {
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * At least 8 characters, with a letter and a digit (R.string.HW_PasswordInfos).
     */
    fun isStrongPassword(password: String?): Boolean =
        password != null && password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }
}

fun String?.isValidEmail(): Boolean = StringValidators.isValidEmail(this)
