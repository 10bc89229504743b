/*
 * Dispatches a one-argument callback by $switch, casting p1 and $this to the types each case
 * expects. The cases handle a picked LocalDate, a picked Destinations value and a removed
 * ReferentialItem. Any other switch value calls $this and ignores p1.
 */
package app.resume.training

import app.navigation.NavigationCallback
import app.referential.ReferentialSelectionViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.ui.compose.navigation.Destinations
import java.time.LocalDate
import k2.J_2

public class SwitchLambda
public constructor(val `$switch`: Int,

val `$this`: Any?) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? {
        when (`$switch`) {
            0 -> {
                onDateSelected(p1 as LocalDate)
            }
            1 -> {
                onDestinationSelected(p1 as Destinations)
            }
            2 -> {
                onItemRemoved(p1 as ReferentialItem)
            }
            else -> {
                onToggled()
            }
        }
        return Unit
    }

    private fun onDateSelected(it: LocalDate) {
        val viewModel: TrainingEditionViewModel = `$this` as TrainingEditionViewModel
        val form: ResumeTrainingCompletionState = viewModel.currentForm()
        // The new date goes into the copy's third slot. The form is stored before updateCompletion
        // and before the picker is hidden, so completion is computed from the updated form.
        viewModel.updateForm(ResumeTrainingCompletionState.copyWith(form, null, null, it, null, null, null, false, 247))
        viewModel.updateCompletion()
        viewModel.setDatePickerVisible(false)
        // Clear date errors that the new date resolves.
        if (viewModel.currentErrors().startDateError && viewModel.isStartDateValid()) {
            viewModel.updateErrors(ResumeTrainingErrorState.copyWith(viewModel.currentErrors(), 47))
        }

        // currentErrors() is read again here, so this check sees the start-date update just above.
        // Each error flag is cleared only when it is set and its date is now valid.
        if (viewModel.currentErrors().endDateError && viewModel.isEndDateValid()) {
            viewModel.updateErrors(ResumeTrainingErrorState.copyWith(viewModel.currentErrors(), 31))
        }

    }

    private fun onItemRemoved(referentialItem: ReferentialItem) {
        val viewModel: ReferentialSelectionViewModel = `$this` as ReferentialSelectionViewModel
        // The selection list is changed in place, and onSelectionChanged is called only after the
        // removal.
        viewModel.selectedItems().remove(referentialItem)
        viewModel.onSelectionChanged()
    }

    private fun onDestinationSelected(destinations: Destinations) {
        // $this is cast to J_2 and used as k2.l_2. o receives a NavigationCallback built with 5
        // and the same object, plus the destination.
        val navController: k2.l_2 = `$this` as J_2
        navController.o(NavigationCallback(5, navController), destinations)
    }

    private fun onToggled() {
        (`$this` as () -> Unit).invoke()
    }
}
