/*
 * Renders the contract-type picker sheet. It wraps the view model's current selection as a list of
 * zero or one item and shows the view model's referential items in ReferentialListSheet. Taps go
 * to a kind-0 ContractTypeSelectListener, which records the choice and closes the sheet through
 * mode.
 */
package app.resume.experience

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.rating.ReferentialListSheet
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem

class ContractTypeSheetContent(
    private val viewModel: ResumeExperienceViewModel,
    private val mode: MutableState<ExperienceBottomSheet>
) {
    @Composable
    operator fun invoke(sheetScope: Any, onClose: () -> Unit) {
        val title = stringResource(id = R.string.experience_contract_type)
        val selected = viewModel.selectedReferential.value
        val selectedList: List<ReferentialItem> = if (selected != null) listOf(selected) else emptyList()
        // The listener is remembered per view model, so recompositions reuse one instance; mode is
        // fixed for this object, so the key does not need it.
        val listener = remember(viewModel) { ContractTypeSelectListener(viewModel, mode, 0) }
        ReferentialListSheet(
            title = title,
            items = viewModel.referentialItems,
            selectedItems = selectedList,
            onTapDismiss = onClose,
            onToggleItem = listener
        )
    }
}
