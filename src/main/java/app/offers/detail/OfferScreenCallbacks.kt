/*
 * Single-argument callbacks for several screens. Kind picks the action, owner is cast to what that
 * action needs (usually a view model), and p is the event value. Branches update form state and
 * revalidate, track search clicks, build serializer descriptors or emit lazy list items. Only kind
 * 3 returns a value; every other branch ends at return Unit.
 */
package app.offers.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.apply.viewmodel.ApplyFormViewModel
import app.offer.model.SerpOffer
import app.resume.experience.ResumeExperienceViewModel
import app.resume.training.TrainingEditionViewModel
import app.search.vm.SearchFormViewModel
import app.search.vm.SearchResultViewModel
import app.tracking2.Tracking
import app.tracking2.trackSearchClick
import com.beldevan.android.core.models.search.Search
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import viewmodel.sheets.SortListSearchSheetViewModel

/** Single-argument callbacks shared by several screens; [kind] selects the action. */
class OfferScreenCallbacks(
    private val kind: Int,
    private val owner: Any?
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // The node counts as at the start edge when its left side, in root coordinates, is
                // at or left of 0. toInt truncates, so x = 0.9 gives 0 and counts, while x = 1.2
                // does not.
                val isEnd = (p as LayoutCoordinates).localToRoot(Offset.Zero).x.toInt() <= 0
                (owner as MutableState<Boolean>).value = isEnd
            }
            1 -> {
                val newOrganizationName = p as String
                // Clear the error once the value differs from the current one
                val resumeExperienceViewModel = (owner as ResumeExperienceViewModel)
                // The new name is compared with the old one before formState is replaced, so the
                // error clears only on a real change.
                if (newOrganizationName != resumeExperienceViewModel.formState.organizationName) {
                    resumeExperienceViewModel.errorState =
                        resumeExperienceViewModel.errorState.copy(organizationName = null)
                }
                resumeExperienceViewModel.formState =
                    resumeExperienceViewModel.formState.copy(organizationName = newOrganizationName)
                // Runs after the new form state is stored, so change tracking and validation see
                // the new name.
                resumeExperienceViewModel.updateHasChanges()
                // Revalidate
                resumeExperienceViewModel.validateFields(false)
            }
            2 -> {
                val isChecked = p as Boolean
                val trainingEdition = owner as TrainingEditionViewModel
                trainingEdition.ongoingState.value = isChecked
                trainingEdition.updateHasChanges()
                trainingEdition.validate(false)
            }
            3 -> {
                val index = p as Int
                val descriptor = owner as Wc.f_2
                // Joins the entries at the same index of f and g with ": ".
                return descriptor.f[index] + ": " + descriptor.g[index].a()
            }
            4 -> {
                val builder = p as ClassSerialDescriptorBuilder
                val triple = owner as Yc.E0_2<*, *, *>
                // Elements are added in the order first, second, third, which fixes their indices
                // as 0, 1 and 2 in the descriptor.
                builder.element("first", triple.a.descriptor)
                builder.element("second", triple.b.descriptor)
                builder.element("third", triple.c.descriptor)
            }
            // Each map value becomes one lazy item, in the map's insertion order. The keys are not
            // used as item keys.
            5 -> (p as LazyListScope).run {
                (owner as LinkedHashMap<*, @Composable LazyItemScope.() -> Unit>).values.forEach { item { it() } }
            }
            6 -> (owner as SearchResultViewModel).toggleBookmark(p as SerpOffer)
            // Only a search with a location is tracked and selected; otherwise nothing happens.
            7 -> (p as Search).also { search ->
                search.location?.also {
                    Tracking.trackSearchClick("recent-location")
                    (owner as SearchFormViewModel).selectReferentialItem(it)
                }
            }
            8 -> (owner as ApplyFormViewModel).apply {
                email.value = p as String
                updateCanApply()
            }
            else -> {
                // true means sort by date and false sort by relevance. The click is tracked before
                // the repository is updated.
                if (p as Boolean) {
                    Tracking.trackSearchClick("date-sort")
                } else {
                    Tracking.trackSearchClick("pertinence-sort")
                }
                (owner as SortListSearchSheetViewModel).searchRepository.setSortedByDate(p)
            }
        }
        return Unit
    }
}
