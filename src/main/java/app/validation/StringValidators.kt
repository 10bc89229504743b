package app.validation

import android.util.Patterns
import app.utils.toFormDataMap
import java.net.URL

/** Checks of what the user types: e-mail, password (at least 8 characters, a letter and a digit), French phone. */
object StringValidators {
    private val phoneRegex = Regex("^(?:(?:\\+|00)33|0)\\s*[1-9](?:[\\s.-]*\\d{2}){4}")

    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun isValidPassword(password: String?): Boolean =
        password != null && password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

    fun isStrongPassword(password: String?): Boolean = isValidPassword(password)

    fun isValidPhone(phone: String?): Boolean = phone != null && phoneRegex.matches(phone)

    /** The link's query parameters, decoded. */
    fun parseQueryParameters(url: URL): Map<String, String> = url.toFormDataMap()
}

fun String?.isValidEmail(): Boolean = StringValidators.isValidEmail(this)
