package validation

/** Checks of the text the sign-in, sign-up and password forms take. */
object StringValidators {
    private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    /** A trimmed address with one '@' and a dot in its domain, e.g. "name@example.com". */
    @JvmStatic
    fun isValidEmail(value: String?): Boolean = value != null && EMAIL.matches(value.trim())

    /** At least 8 characters, with a letter and a digit (R.string.HW_PasswordInfos). */
    @JvmStatic
    fun isValidPassword(value: String?): Boolean =
        value != null && value.length >= 8 && value.any { it.isLetter() } && value.any { it.isDigit() }
}

fun String?.isValidEmail(): Boolean = StringValidators.isValidEmail(this)
