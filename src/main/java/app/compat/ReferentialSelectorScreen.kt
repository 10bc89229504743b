/*
 * Connects the referential picker view model to a titled dialog that holds a tag sheet. The
 * stateful entry reads the available items and the current selection. The stateless content draws
 * them and reports each pick back to the view model.
 */
package app.compat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dialog.TitledDialog
import app.referential.sheet.ReferentialTagBottomSheet
import app.jalrito.ReferentialItemPickerViewModel
import app.vitae.VitaeDefaults
import com.beldevan.android.core.models.referential.ReferentialItem
import app.tags.TagSelectionState

/**
 * Reads selectedItem.value during composition, so a new selection in the view model recomposes
 * this screen with the updated item.
 */
@Composable
fun ReferentialSelectorScreen(
    viewModel : ReferentialItemPickerViewModel,
    title: String,
    onTapToClose: () -> Unit,
) {
    val items = viewModel.availableItems
    val selectedReferential = viewModel.selectedItem.value
    // The pick lambda is remembered per view model, so the content gets the same instance on each
    // recomposition, and each pick calls viewModel.selectItem.
    ReferentialSelectorContent(
        title = title,
        items = items,
        selectedReferential = selectedReferential,
        onSetItem = remember(viewModel) { { item: ReferentialItem -> viewModel.selectItem(item) } },
        onTapToClose = onTapToClose,
        )
}


@Composable
internal fun ReferentialSelectorContent(
    title: String,
    items: List<ReferentialItem>,
    selectedReferential: ReferentialItem?,
    onSetItem: (ReferentialItem) -> Unit,
    onTapToClose: () -> Unit,
) {
    // The sheet is built with a fresh TagSelectionState over the items on each composition.
    // Closing the dialog and dismissing the sheet both call onTapToClose.
    TitledDialog(
        title = title,
        titleSpacing = VitaeDefaults.current.spacingM,
        onTapClose = onTapToClose,
        content = ReferentialTagBottomSheet(
            item = selectedReferential,
            sheetState = TagSelectionState(items),
            onItemSelected = onSetItem,
            onDismiss = onTapToClose
        )
    )
}
