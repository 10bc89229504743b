/*
 * Immutable snapshot of the sign-up form, replaced through copy on each edit.
 */
package account

data class CreateAccountViewState(
    val email: String,
    val password: String,
    val passwordStrength: Int,
    val isFormValid: Boolean
)
