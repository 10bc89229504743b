/*
 * Renders the body of a titled alert field: a theme-sized spacer, then a list of selectable tags.
 * The tags receive the available items from valuesState, the selected items from the contracts of
 * the alert in selectionState, and two callbacks bound to the view model. Both callbacks are
 * remembered with viewModel as the key, so they are rebuilt only when a different view model is
 * passed.
 */
package app.alert.upsert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import alerts2.Alert
import alerts3.UpsertAlertViewModel
import app.apply.smartapply.FieldUpdateCallback
import app.keyinput.ComposeSupport
import app.offer.ui.DispatchingFunction2
import app.ui.tags.renderSelectableTags
import app.vitae.VitaeDefaults
import com.beldevan.android.core.models.referential.ReferentialItem

// Content of the titled field: a spacer followed by the selectable tags of the alert
class HWTitledFieldContent(
    val viewModel: UpsertAlertViewModel,
    val valuesState: MutableState<List<ReferentialItem>>,
    val selectionState: MutableState<Alert>
) {

    @Composable
    operator fun invoke(receiver: ColumnScope) {
        // The spacer's height is the theme's spacingS, which separates the field title from the
        // tags.
        ComposeSupport.emitLayoutNode(
            Modifier.height(VitaeDefaults.defaultLocal.current.spacingS)
        )
        // Reading both states here subscribes this composable to them, so the tags recompose when
        // either the item list or the alert changes.
        val collectedValues= valuesState.value
        val values: List<ReferentialItem> = selectionState.value
            .contracts
        val onDeleteSection =
            remember(viewModel) { FieldUpdateCallback(viewModel, 2) }
        val onChangeCallback =
            remember(viewModel) { DispatchingFunction2(viewModel, 2) }
        renderSelectableTags(
            collectedValues,
            values,
            onDeleteSection,
            onChangeCallback
        )
    }
}
