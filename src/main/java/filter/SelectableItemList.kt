/*
 * Renders a checklist of the contracts from the Koin-provided referential data source. A row
 * counts as selected when its uri matches a selected item, and each toggle goes back to the
 * caller.
 */
package filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.repository.ReferentialDataSource2
import app.vitae.LocalDimensions
import com.beldevan.android.core.models.referential.ReferentialItem
import org.koin.compose.koinInject
import ui.checkbox.CheckboxRow

/**
 * One checkable row per contract of the referential; rows of [selected] items are checked.
 */
@Composable
fun SelectableItemList(
    modifier: Modifier,
    selected: List<ReferentialItem>,
    onCheck: (ReferentialItem, Boolean) -> Unit
) {
    // The flow is collected with an empty list as its starting value, so the column shows no rows
    // until the data source emits.
    val contracts = koinInject<ReferentialDataSource2>().getContracts().collectAsState(emptyList())
    Column(modifier, verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingL)) {
        // Rows are matched to the selection by uri, not by identity, so selected items need not be
        // the same instances the flow emits.
        contracts.value.forEach { item ->
            CheckboxRow(
                text = item.label,
                checked = selected.any { it.uri == item.uri },
                onCheckedChange = { checked -> onCheck(item, checked) }
            )
        }
    }
}
