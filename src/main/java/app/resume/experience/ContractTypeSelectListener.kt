/*
 * Handles a tap in a referential list. For kind 0 it toggles the contract-type choice on the
 * experience view model, copies the chosen label into the form, clears the contract-type error
 * when the value changes, re-validates and closes the bottom sheet. Other kinds call
 * updateSituationComplete only when the argument is false and isChecked reports true for the
 * state.
 */
package app.resume.experience

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.calrezo.isChecked
import app.profile.MyCalreZoViewModel
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * A kind of 0 expects a ReferentialItem and a ResumeExperienceViewModel; any other kind expects a
 * Boolean and a MyCalreZoViewModel. A wrong pairing throws ClassCastException.
 */
class ContractTypeSelectListener(
    private val owner: ViewModel,
    private val state: MutableState<*>,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val item = arg as ReferentialItem
                val vm = owner as ResumeExperienceViewModel
                // Tapping the item that is already selected deselects it. Selecting item A and
                // then A again leaves the selection, and the label below, null.
                vm.selectedReferential.value = if (vm.selectedReferential.value == item) null else item
                val str = vm.selectedReferential.value?.label
                val fs = vm.getFormState()
                // This compares against the form before it is updated, so the error flag is reset
                // only when the contract type actually changes.
                if (str != fs.contractType) {
                    vm.setErrorState(vm.getErrorState().copy(contractType = false))
                }
                val cur1 = vm.getFormState()
                vm.setFormState(cur1.copy(contractType = str))
                vm.updateHasChanges()
                vm.validateFields(false)
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<ExperienceBottomSheet>).value = ExperienceBottomSheet.NONE
            }
            else -> {
                if (!(arg as Boolean) && isChecked(state as State<Boolean>)) {
                    (owner as MyCalreZoViewModel).updateSituationComplete()
                }
            }
        }
    }
}
