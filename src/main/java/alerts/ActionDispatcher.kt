/*
 * Packs six unrelated callbacks into one single-argument function, choosing the behaviour from
 * kind and casting target, argument and the incoming value to the types that branch expects. The
 * branches forward a flag and an alert to a saved callback, toggle a referential item in the
 * training editor, refresh search completion when a check state changes, run an action before
 * optional navigation, close a sheet before optional profile navigation, and hand a chosen node to
 * an autocomplete model. Each instance must be built with the kind that matches the objects it
 * carries, or invoke fails with a ClassCastException.
 */
package alerts

import Y.j0_2
import alerts2.Alert
import app.autocomplete2.BaseAutocompleteViewModel
import app.calrezo.isChecked
import app.profile.MyCalreZoViewModel
import app.referential.ReferentialNode
import app.resume.training.SheetState
import app.resume.training.TrainingEditionViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import com.beldevan.android.ui.compose.navigation.Destinations
import k2.l_2

class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val savedCallback = target as (Boolean, Alert?) -> Unit
                savedCallback(value as Boolean, argument as Alert?)
            }
            1 -> {
                val item = value as ReferentialItem
                val field = target as TrainingEditionViewModel
                val selectedReferential = field.selectedReferential
                // Tapping the item that is already selected clears the selection, and any other
                // item replaces it, but the qualification below is set from the item in both
                // cases.
                if (selectedReferential.value == item) {
                    selectedReferential.value = null
                } else {
                    selectedReferential.value = item
                }
                val newQualification = item.name
                // The qualification error is cleared only when the name really changes, so picking
                // the same name again keeps any error until validate(false) rechecks the state.
                val isQualificationChanged = newQualification != field.trainingState.qualification
                if (isQualificationChanged) {
                    field.errorState = field.errorState.copy(qualification = null)
                }
                field.trainingState = field.trainingState.copy(qualification = newQualification)
                field.updateHasChanges()
                field.validate(false)
                (argument as j0_2<SheetState>).value = SheetState.NONE
            }
            2 -> {
                // Completion is refreshed only when the incoming value is false while isChecked
                // reports the stored flag as set.
                val shouldClearCustomText = !(value as Boolean) && isChecked(argument as j0_2<Boolean>)
                if (shouldClearCustomText) {
                    (target as MyCalreZoViewModel).updateSearchComplete()
                }
            }
            3 -> {
                val destination = value as Destinations?
                (target as () -> Unit).invoke()
                // The target action always runs first, and navigation only follows when a
                // destination was passed.
                if (destination != null) {
                    l_2.p(argument as l_2, destination, null, 6)
                }
            }
            4 -> {
                val destination = value as Boolean
                (argument as j0_2<MainViewSheetMode>).value = MainViewSheetMode.NO_SHEET
                if (destination) {
                    l_2.p(target as l_2, Destinations.Profile.BririMex, null, 6)
                }
            }
            else -> {
                // Every kind other than 0 to 4 lands here, and the node is later cast to
                // ReferentialItem, so it must be one as well.
                val selectedItem = value as ReferentialNode
                (target as BaseAutocompleteViewModel).onItemSelected(selectedItem as ReferentialItem)
                (argument as l_2).q()
            }
        }
    }
}
