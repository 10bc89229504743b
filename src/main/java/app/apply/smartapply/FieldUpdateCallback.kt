package app.apply.smartapply

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apply.viewmodel.CheckFormContinuation
import app.apply.viewmodel.SmartApplyFormViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import content.ContentSection
import kotlinx.coroutines.launch
import recompose.changedFlags
import search.SearchFiltersViewModel
import sections.SectionState
import selection.SelectableItem

/**
 * Two-argument callbacks sharing one class; [branch] selects which one runs:
 * 0 updates a smart apply form field, 1 renders a content section,
 * any other value adds a contract to the search filters.
 */
class FieldUpdateCallback : (Any?, Any?) -> Unit {
    /**
     * Fixed at construction. It is always 1 when built from a SectionState.
     */
    val branch: Int
    val target: Any

    constructor(viewModel: ViewModel, branch: Int) {
        this.branch = branch
        // Branch 0 needs a SmartApplyFormViewModel here and branches other than 0 and 1 need a
        // SearchFiltersViewModel. A mismatch only throws ClassCastException when invoked.
        target = viewModel
    }

    // Always selects the content section callback; the given branch is ignored.
    constructor(sectionState: SectionState, branch: Int) {
        this.branch = 1
        target = sectionState
    }

    override fun invoke(first: Any?, second: Any?) {
        when (branch) {
            0 -> {
                val fieldName = first as String
                val valueKey = second as String
                val vm = target as SmartApplyFormViewModel
                // The value is stored before the launch, so the coroutine started next already
                // sees it in the map.
                vm.fieldValues[fieldName] = valueKey
                vm.viewModelScope.launch(block = CheckFormContinuation(vm, null))
            }
            1 -> {
                val composer = first as Composer
                ContentSection(target as SectionState, composer, changedFlags(9))
            }
            else -> {
                // Only the second argument is read. It must be a ReferentialItem or the cast
                // throws.
                val item = second as SelectableItem
                val contract = item as ReferentialItem
                val viewModel = target as SearchFiltersViewModel
                val uiState = viewModel.uiState
                val value = uiState.value
                // A mutable copy, so the list held by the current state is not modified in place.
                val contracts = uiState.value.contracts.toMutableList()
                // A contract already selected is not added twice, but a copy of the state is still
                // pushed.
                if (!contracts.contains(contract)) {
                    contracts.add(contract)
                }
                viewModel.stateStore.push(value.copy(contracts = contracts))
            }
        }
    }
}
