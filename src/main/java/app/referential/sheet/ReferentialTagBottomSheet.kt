package app.referential.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.tags.TagSelectionState
import app.tags.renderSelectableTags
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.components.tags.HWTagStyle

/**
 * BottomSheet de selection d’un tag pour référentiel.
 *
 * - Affiche une liste d’un seul tag (ou aucun)
 * - L'ajout d'un tag ferme la sheet puis transmet l'élément à `onItemSelected`
 */
fun ReferentialTagBottomSheet(
  item: ReferentialItem?,
  sheetState: TagSelectionState,
  onItemSelected: (ReferentialItem) -> Unit,
  onDismiss: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
  renderSelectableTags(
    sheetState = sheetState,
    items = listOfNotNull(item),
    onAdd = { selected, _ -> onDismiss(); onItemSelected(selected) },
    onDismiss = { _, _ -> },
    style = HWTagStyle.L_PRIMARY,
  )
}
