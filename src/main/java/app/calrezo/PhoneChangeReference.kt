/*
 * Stores the edited phone number in the repository and calls updateSearchComplete only when
 * phoneNumberChecked is set in the UI state.
 */
package app.calrezo

import app.profile.MyCalreZoViewModel

class PhoneChangeReference(private val viewModel: MyCalreZoViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.myCalreZoRepository.setPhoneNumber(p1)

        if (viewModel.getUiState().phoneNumberChecked) {
            viewModel.updateSearchComplete()
        }
    }
}
