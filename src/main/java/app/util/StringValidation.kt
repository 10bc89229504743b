package app.util

import android.util.Patterns

// An e-mail address as Android's pattern reads it.
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

// At least 8 characters with at least one letter and one digit.
fun String.isValidPassword(): Boolean = length >= 8 && any { it.isDigit() } && any { it.isLetter() }
