/*
 * Wraps the Material 3 Switch with app colours and a smaller drawn size; the checked state is
 * owned by the caller, and each toggle is passed straight to onCheckedChange. The thumb is drawn
 * as a filled circle whose colour follows only enabled. The track, border and thumb colours come
 * from SwitchDefaults.colors for every checked, unchecked and disabled combination.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.vitae.VitaeColors
import app.vitae.appColors

/**
 * Stateless: the switch shows whatever checked is passed in, so the caller must update it inside
 * onCheckedChange for the switch to move.
 */
@Composable
fun renderSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // scale(0.75f) shrinks only what is drawn, not the measured size, so the switch still takes
    // the 40.dp by 24.dp set by width and height in layout.
    Switch(
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        modifier = modifier
            .scale(0.75f)
            .width(40.dp)
            .height(24.dp),
        thumbContent = {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(
                        if (enabled) {
                            // While enabled, the circle is primaryLight whether the switch is
                            // checked or not.
                            VitaeColors.current.primaryLight
                        } else {
                            // When disabled, the circle turns grey, matching the disabled thumb
                            // colours set below.
                            VitaeColors.current.grey
                        }
                    )
                    .size(24.dp)
            )
        },
        enabled = enabled,
        colors = SwitchDefaults.colors(
            uncheckedThumbColor = appColors.white,
            uncheckedTrackColor = appColors.grey,
            uncheckedBorderColor = appColors.grey,
            checkedThumbColor = appColors.white,
            checkedTrackColor = appColors.primary,
            checkedBorderColor = appColors.primary,
            disabledCheckedThumbColor = appColors.grey,
            disabledCheckedTrackColor = appColors.greyLight,
            disabledCheckedBorderColor = appColors.greyLight,
            disabledUncheckedThumbColor = appColors.grey,
            disabledUncheckedTrackColor = appColors.greyLight,
            disabledUncheckedBorderColor = appColors.greyLight
        )
    )
}
