/*
 * Nullable String extensions that delegate e-mail and password checks to StringValidators.
 */
package app.util

import app.validation.StringValidators

fun String?.isValidEmail(): Boolean = StringValidators.isValidEmail(this)

fun String?.isValidPassword(): Boolean = StringValidators.isValidPassword(this)
