/*
 * A sheet body for choosing several referential items. It owns no selection state: every checkbox
 * tap passes a new list up through onSelectionChange, and the caller keeps it and passes it back
 * as selected. Confirming calls onConfirm only; the caller is expected to already hold the latest
 * list.
 */
package selection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import ui.checkbox.CheckboxRow

/** A sheet body: a title, one checkbox row per option (matched on uri) and a confirm button. */
@Composable
fun MultiSelectionContent(
    title: String,
    options: List<ReferentialItem>,
    selected: List<ReferentialItem>,
    onConfirm: () -> Unit,
    onSelectionChange: (List<ReferentialItem>) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL)) {
        Text(title, style = LocalTypography.current.title)
        // An option counts as checked when any selected item has its uri, so equal uris match even
        // across different instances. Unchecking removes every item with that uri, while checking
        // appends the option to the end.
        options.forEach { option ->
            CheckboxRow(
                text = option.label,
                checked = selected.any { it.uri == option.uri },
                onCheckedChange = { checked ->
                    onSelectionChange(if (checked) selected + option else selected.filter { it.uri != option.uri })
                },
            )
        }
        // The button passes no list, so the caller's latest selection is what gets confirmed.
        HWButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.save_button), onClick = onConfirm)
    }
}
