/*
 * Draws one row of the notification screen, with a title and secondary-colored description on the
 * left, a switch on the right, and an optional IconContainer underneath. The caller owns all
 * state, and the row only forwards switch changes through onStatusChanged.
 */
package app.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components2.IconContainer
import app.ui.components2.renderSwitch as SwitchToggle
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@Composable
fun NotificationSettingItem(
    title: String,
    description: String,
    onStatusChanged: (Boolean) -> Unit,
    enabled: Boolean,
    showIcon: Boolean = true,
    enabledToggle: Boolean,
) =
    Column {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // As the only weighted child, the text column takes whatever width is left after the
            // switch is measured, so long descriptions wrap instead of pushing the switch off
            // screen.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(
                        top = LocalDimensions.current.spacingL,
                        end = LocalDimensions.current.spacingL,
                        bottom = LocalDimensions.current.spacingL
                    )
            ) {
                Text(title, style = LocalTypography.current.title)
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(top = LocalDimensions.current.spacingS),
                    color = LocalColors.current.textSecondary,
                    style = LocalTypography.current.body,
                )
            }
            // enabled sets whether the switch is checked, while enabledToggle sets whether it
            // accepts input at all.
            SwitchToggle(checked = enabled, onCheckedChange = onStatusChanged, enabled = enabledToggle)
        }
        // Drawn below the whole row, not beside the switch, and only when showIcon is true, which
        // is the default.
        if (showIcon) {
            IconContainer()
        }
    }
