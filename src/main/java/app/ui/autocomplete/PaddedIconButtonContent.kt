/*
 * Draws a settings icon at a fixed 12 dp, tinted with the theme primary colour and labelled with
 * the settings action. It uses a different drawable from IconButtonAltContent.
 */
package app.ui.autocomplete

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.R
import app.vitae.AppColorsLocal

@Composable
internal fun PaddedIconButtonContent() {
    // The explicit size replaces the Icon's default size.
    Icon(
        painter = painterResource(R.drawable.ic_settings),
        contentDescription = stringResource(R.string.accessibility_action_settings),
        modifier = Modifier.size(12.dp),
        tint = AppColorsLocal.current.primary
    )
}
