/*
 * Lays out one selectable tag per referential item in a wrapping row. The row fills the full
 * width, keeps each line centred, and uses the theme's large spacing both across and between
 * lines. A tag shows as selected when selectedItems contains its item. A tap hands that item to
 * onToggleItem through an ActionThunk. The composable keeps no selection state, so the caller must
 * update selectedItems before a toggle becomes visible.
 */
package app.ui.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.di.wiring.ActionThunk
import app.tags.drawSelectableTagWithDefaults
import app.vitae.Spacings
import app.vitae.VitaeDefaults
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun renderTagFlow(
    modifier: Modifier = Modifier,
    items: List<ReferentialItem>,
    selectedItems: List<ReferentialItem>,
    onToggleItem: (ReferentialItem) -> Unit,
) {
    // Read during composition, so the spacing follows the Spacings currently provided by the
    // theme.
    val spacings: Spacings =
        VitaeDefaults.defaultLocal.current
    FlowRow(
        modifier =
            modifier.fillMaxWidth(
                fraction =
                    1.0f,
            ),
        horizontalArrangement =
            Arrangement.spacedBy(
                space =
                    spacings.spacingL,
                alignment =
                    Alignment.CenterHorizontally,
            ),
        verticalArrangement = Arrangement.spacedBy(spacings.spacingL),
    ) {
        items.forEach { item ->
            val isSelected = selectedItems.contains(item)
            drawSelectableTagWithDefaults(
                text = item.name,
                isSelected = isSelected,
                enabled =
                    true,
                style =
                    HWTagStyle.L_PRIMARY,
                interaction =
                    ActionThunk(
                        arity =
                            2,
                        callback =
                            onToggleItem,
                        value =
                            item,
                    ),
            )
        }
    }
}
