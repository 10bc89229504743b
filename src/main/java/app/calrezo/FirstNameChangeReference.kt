/*
 * Stores the edited first name in the repository and calls updateSituationComplete only when the
 * UI state has firstNameChecked set.
 */
package app.calrezo

import app.profile.MyCalreZoViewModel

class FirstNameChangeReference(private val receiver: MyCalreZoViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.myCalreZoRepository.setFirstName(p1)

        if (receiver.getUiState().firstNameChecked) {
            receiver.updateSituationComplete()
        }
    }
}
