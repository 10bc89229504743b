/*
 * Draws a 16 dp expand/collapse icon driven by two states: activeState picks the icon and its
 * accessibility text, and highlightState picks the tint.
 */
package app.ui4

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.vitae.AppColorsLocal

@Composable
fun ToggleLabelContent(
    activeState: androidx.compose.runtime.MutableState<Boolean>,
    highlightState: androidx.compose.runtime.MutableState<Boolean>
) {
    Icon(
        painter = if (activeState.value) {
            painterResource(R.drawable.ic_expand_more)
        } else {
            painterResource(R.drawable.ic_expand_less)
        },
        contentDescription = if (activeState.value) {
            stringResource(R.string.cd_reduce)
        } else {
            stringResource(R.string.cd_unfold)
        },
        modifier = Modifier.size(16.dp),
        tint = if (highlightState.value) {
            // A highlighted icon uses the primary colour, otherwise grey.
            AppColorsLocal.colors.current.primary
        } else {
            AppColorsLocal.colors.current.grey
        }
    )
}
