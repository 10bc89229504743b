/*
 * Routes one Function1 callback to one of several unrelated actions, chosen by the integer kind
 * fixed at construction. For each kind, both the stored target and the incoming argument are cast
 * to the types that kind expects. The caller must pair each kind with a matching target and pass
 * an argument of the matching type, or the cast throws ClassCastException when the callback is
 * invoked. Any kind outside 0 to 8 treats target as a ReferentialItem callback.
 */
package app.compose.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.milenia.summary.ResumeAction
import app.offer.model.SerpOffer
import app.onboarding2.OnboardingTunnelViewModel
import app.resume.experience.ResumeExperienceViewModel
import app.resume.training.TrainingEditionViewModel
import app.contextmenu.ContextualMenuItem
import app.contextmenu.ContextualMenuItemRenderer
import alerts3.AlertOffersViewModel
import app.search.SearchQueryHolder
import com.beldevan.android.core.models.referential.ReferentialItem
import java.time.LocalDate
import kotlin.jvm.internal.Ref

class OnboardingLambda(val kind: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Submits only while the view model's step state is true; otherwise invoking this kind
            // does nothing.
            0 -> { val vm = target as OnboardingTunnelViewModel; if (vm.stepState.value) submit(vm) }
            1 -> { val offer = arg as SerpOffer; (target as AlertOffersViewModel).onOfferClicked(offer) }
            // The Long argument becomes the index inside a DeleteTraining action, which is written
            // into the state shared through the Ref, so readers of that state see the pending
            // deletion.
            2 -> { val index = arg as Long; val state = target as Ref.ObjectRef<MutableState<ResumeAction?>>; state.element.value = ResumeAction.DeleteTraining(index) }
            // After the end date is stored, validation runs with false, and then each date error
            // is cleared only if it was set and its check now passes; for example, a set startDate
            // error with isStartDateValid true is cleared.
            3 -> { val date = arg as LocalDate; val vm = target as ResumeExperienceViewModel; vm.formState = vm.formState.copy(endDate = date); vm.updateHasChanges(); vm.validateFields(false); if (vm.errorState.startDate && (vm.isStartDateValid())) vm.errorState = vm.errorState.copy(startDate = false); if (vm.errorState.endDate && (vm.isEndDateValid())) vm.errorState = vm.errorState.copy(endDate = false) }
            // The end-date error can be cleared only when the training is marked ongoing;
            // switching ongoing off leaves the error flags as validate set them.
            4 -> { val ongoing = arg as Boolean; val vm = target as TrainingEditionViewModel; vm.trainingState = vm.trainingState.copy(ongoing = ongoing); vm.updateHasChanges(); vm.validate(false); if (ongoing && vm.errorState.hasEndDateError && (vm.isEndDateValid())) vm.errorState = vm.errorState.copy(hasEndDateError = false) }
            5 -> { val item = arg as Int; (target as MutableIntState).intValue = item }
            // Adds one lazy-list item per list element, casting each to ContextualMenuItem, so an
            // empty list adds no items.
            6 -> { val scope = arg as LazyListScope; val list = target as List<*>; for (it in list) { scope.item { ContextualMenuItemRenderer(it as ContextualMenuItem) } } }
            7 -> { val error = arg as Exception; (target as Jc.r_2).d0(error) }
            8 -> { val text = arg as String; (target as SearchQueryHolder).setQuery(text) }
            else -> { val it = arg as ReferentialItem; (target as (ReferentialItem) -> Unit)(it) }
        }
    }
}
