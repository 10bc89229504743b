/*
 * Draws a stateless labelled toggle row: the caller owns the checked value and must pass back the
 * value sent to onCheckChanged, or the row never changes.
 */
package app.ui.lambdas

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.modifier.clickableOnceWithLabel as clickableWithLabel
import app.ui.components2.ToggleSwitch
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

// region Checkbox item with label
@Composable
fun CheckboxItem(
    modifier: Modifier,
    label: String,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    // A tap anywhere on the row sends the negation of checked; the click label is one of two
    // string resources picked by the current state.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clickableWithLabel(stringResource(if (checked) 2131755263 else 2131755208)) { onCheckChanged(!checked) },
    ) {
        // weight(1f) lets the label take all the width the switch leaves, pushing the switch to
        // the row's end.
        Text(
            text = label,
            style = LocalTypography.current.body,
            modifier = Modifier.weight(1f).padding(end = LocalDimensions.current.itemSpacing)
        )
        ToggleSwitch(
            checked = checked,
            onCheckChange = onCheckChanged
        )
    }
}
