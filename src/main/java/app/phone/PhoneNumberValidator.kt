package app.phone

/** Accepts what a phone number may hold while it is typed: digits and a leading +, 15 at most. */
class PhoneNumberValidator {
    fun isValid(input: String): Boolean =
        input.length <= 15 && input.withIndex().all { (i, c) -> c.isDigit() || (c == '+' && i == 0) }
}
