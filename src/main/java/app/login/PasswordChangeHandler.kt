package app.login

import account.RetrievePasswordViewModel as PersonalInfoEditViewModel

// Stores the typed password and enables the form only when it is not blank
class PasswordChangeHandler(
    private val viewModel: PersonalInfoEditViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.password.value = value
        // Checked after storing, so validity always matches the value just typed.
        viewModel.isFormValid.value = viewModel.password.value.isNotBlank()
    }
}
