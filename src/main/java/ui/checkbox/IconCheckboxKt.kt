/*
 * Builds an icon-led toggle row. IconCheckboxRow turns a plain string into styled content and
 * passes it, with the icon and state, to IconCheckbox. IconCheckbox places the icon, the content
 * and the renderSwitch call in one row, then calls IconContainer below that row. Neither function
 * holds state: checked flows down, and changes go back only through onCheckedChange.
 */
package ui.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import app.ui.components2.IconContainer
import app.ui.components2.renderSwitch

@Composable
fun IconCheckboxRow(
    modifier: Modifier = Modifier, text: String, icon: Painter, checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true
) {
    // Checked text uses the text color with bodyStyle, and unchecked text uses grey with
    // titleStyle. Toggling off therefore swaps both color and style in the same recomposition.
    IconCheckbox(
        modifier = modifier,
        content = {
            Text(
                text = text, color = if (checked) AppColorsLocal.current.text else AppColorsLocal.current.grey, style = if (checked) LocalTypography.current.bodyStyle else LocalTypography.current.titleStyle
            )
        },
        icon = icon,
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        enabled = enabled
    )
}

@Composable
fun IconCheckbox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    icon: Painter,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = LocalSpacing.current.spacingL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = LocalSpacing.current.spacingXs, vertical = LocalSpacing.current.spacing2xl),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingL),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription makes accessibility services skip the icon. It is fixed at
            // 16.dp and tinted primary whatever the checked state.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppColorsLocal.current.primary
            )
            // Weight 1f gives the content all leftover width, pushing the switch to the row's end.
            // TopStart anchors content that is smaller than the box.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                content()
            }
            renderSwitch(checked, onCheckedChange, enabled = enabled)
        }

        IconContainer()
    }
}
