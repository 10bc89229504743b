package app.bounce.selvenix

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.buttons.HWIconButton

/** Close icon, shown when this is the first bounce of the tunnel. */
@Composable
internal fun TopBarActionButton(showAction: Boolean, onBack: () -> Unit) {
    if (!showAction) {
        HWIconButton(onClick = onBack) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
