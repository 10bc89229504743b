/*
 * Stores the edited last name in the repository and calls updateResumesComplete only if
 * lastNameChecked is set.
 */
package app.calrezo

import app.profile.MyCalreZoViewModel

class LastNameChangeReference(private val viewModel: MyCalreZoViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.myCalreZoRepository.setLastName(p1)

        if (viewModel.getUiState().lastNameChecked) {
            viewModel.updateResumesComplete()
        }
    }
}
