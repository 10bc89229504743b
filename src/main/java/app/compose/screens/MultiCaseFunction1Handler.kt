/*
 * A case-indexed one-argument callback. The index chosen at construction selects a branch that
 * casts the argument and the captured object, then writes view model fields, toggles a selection
 * or forwards to a captured function. Every branch except the snackbar comparison returns Unit.
 * Any index above eight reaches the removal branch for IxbeDexViewModel.
 */
package app.compose.screens

import ixbedex.IxbeDexViewModel
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.onboarding2.OnboardingTunnelViewModel
import app.resume.experience.ResumeExperienceViewModel
import app.resume.training.TrainingEditionViewModel
import app.snackbar.SnackbarEntry
import com.beldevan.android.core.models.referential.ReferentialItem
import java.time.LocalDate

class MultiCaseFunction1Handler(private val `$caseIndex`: Int, private val `$self`: Any?) : (Any?) -> Any? {
	override operator fun invoke(p1: Any?): Any? {
		val `$this` = `$self`
		when (`$caseIndex`) {
			0 -> {
				val value = p1 as String
				val vm = `$this` as OnboardingTunnelViewModel
				vm.email = value
				return Unit
			}

			1 -> {
				val callback = p1 as Long
				val typedCallback = `$this` as (Long) -> Unit
				typedCallback(callback)
				return Unit
			}

			2 -> {
				val startDate = p1 as LocalDate
				val vm = `$this` as ResumeExperienceViewModel
				// startDate is written first, so that change tracking, validateFields and both
				// date checks see the new value.
				vm.experienceState = vm.experienceState.copy(startDate = startDate)
				vm.updateHasChanges()
				vm.validateFields(false)
				// A date error is cleared only when it is already set and the date now passes its
				// check; a still-invalid date keeps its flag.
				if (vm.errorState.startDateInvalid && vm.isStartDateValid()) {
					vm.errorState = vm.errorState.copy(startDateInvalid = false)
				}
				if (vm.errorState.endDateInvalid && vm.isEndDateValid()) {
					vm.errorState = vm.errorState.copy(endDateInvalid = false)
				}
				return Unit
			}

			3 -> {
				val locationValue = p1 as String
				val vm = `$this` as TrainingEditionViewModel
				// The location error flag is raised only when the new text differs from the stored
				// location, which is why the comparison must come before the copy.
				if (locationValue != vm.trainingState.location) {
					vm.errorState = vm.errorState.copy(hasLocationError = true)
				}
				vm.trainingState = vm.trainingState.copy(location = locationValue)
				vm.updateHasChanges()
				vm.validate(false)
				return Unit
			}

			4 -> {
				val entry = p1 as SnackbarEntry
				// Acts as a predicate: it returns true when the entry's message equals the
				// captured value and false for any other entry.
				return entry.message == `$this`
			}

			5 -> {
				val item = p1 as ReferentialItem
				val itemState = `$this` as MutableState<List<ReferentialItem>>
				// Example: with [A, B], passing A gives [B] and passing C gives [A, B, C]. A new
				// list is assigned rather than the old one being mutated.
				itemState.value = if (itemState.value.contains(item)) {
					itemState.value - item
				} else {
					itemState.value + item
				}
				return Unit
			}

			6 -> {
				val lambda = `$this` as () -> Unit
				lambda()
				return Unit
			}

			7 -> {
				val intValue = p1 as Int
				val intState = `$this` as MutableIntState
				intState.intValue = intValue
				return Unit
			}

			8 -> {
				val item = p1 as ReferentialItem
				val callback = `$this` as Jc.r_2
				callback.c0(item)
				return Unit
			}

			else -> {
				val item = p1 as ReferentialItem
				val selectedItems = (`$this` as IxbeDexViewModel).selectedItems
				selectedItems.remove(item)
				return Unit
			}
		}
	}
}
