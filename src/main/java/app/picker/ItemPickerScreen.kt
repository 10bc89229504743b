/*
 * A full-screen multi-select list over the view model's availableItems. The selection stays in the
 * view model, and this screen only toggles it through selectItem and deselectItem. Back and
 * validate are both passed to the caller; nothing is saved here.
 */
package app.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.jalrito.ItemPickerViewModel
import app.modifier.clickableOnce
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import topbar.TopBarView

/**
 * The view model's items with a check box each: a tap selects an item or, if selected, deselects
 * it. The back icon calls [onTapBack], the validate button [onTapClose].
 */
@Composable
fun ItemPickerScreen(
    viewModel: ItemPickerViewModel,
    title: String,
    onTapBack: () -> Unit,
    onTapClose: () -> Unit,
) {
    val dim = LocalDimensions.current
    // The row tap and the check box share this toggle, so both give the same result. Membership is
    // tested against selectedItems with the items' equality.
    val toggle = { item: ReferentialItem ->
        if (item in viewModel.selectedItems) viewModel.deselectItem(item) else viewModel.selectItem(item)
    }
    // statusBarsPadding keeps the top bar clear of the system status bar.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        TopBarView(
            title = title,
            navigationIcon = {
                HWIconButton(onClick = onTapBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = dim.spacingL)) {
            // Items are keyed by uri, and Compose requires those keys to be unique within the
            // list.
            items(viewModel.availableItems, key = { it.uri }) { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickableOnce { toggle(item) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The check box ignores the new value it is given and just toggles, so it
                    // always agrees with the row tap.
                    Checkbox(checked = item in viewModel.selectedItems, onCheckedChange = { toggle(item) })
                    Text(text = item.label, style = LocalTypography.current.body)
                }
            }
        }
        // Validate hands control back at once, whatever the selection, including none.
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(dim.spacingL),
            text = stringResource(R.string.common_validate),
            onClick = onTapClose,
        )
    }
}
