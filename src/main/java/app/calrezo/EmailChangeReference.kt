/*
 * Marks the view model dirty and stores the new email in the repository, then calls
 * updateCalreZoComplete only if emailChecked is set.
 */
package app.calrezo

import app.profile.MyCalreZoViewModel

class EmailChangeReference(private val receiver: MyCalreZoViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.isDirty = true
        receiver.myCalreZoRepository.setEmail(p1)

        if (receiver.getUiState().emailChecked) {
            receiver.updateCalreZoComplete()
        }
    }
}
