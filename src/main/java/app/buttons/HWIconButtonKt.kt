package app.buttons

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * A composable function that creates a clickable icon button.
 *
 * After a click has been handled, further clicks are ignored for 500ms.
 *
 * @param enabled A boolean indicating whether clicks are handled. Defaults to `true`.
 * @param onClick A lambda function to be invoked when the button is clicked.
 * @param modifier A [Modifier] to be applied to the button.
 * @param selected A boolean passed as the enabled state of the underlying icon button. Defaults to `true`.
 * @param colors The colors of the underlying icon button.
 * @param content A composable lambda that defines the content inside the button, usually an icon.
 */
@Composable
fun HWIconButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    content: @Composable () -> Unit,
) {
    // State tracking whether the button currently accepts a click
    var visible by remember { mutableStateOf(true) }

    // LaunchedEffect responds to changes in this state
    LaunchedEffect(visible) {
        // The effect restarts on every change of visible, so only the change to false starts a
        // wait.
        if (visible) return@LaunchedEffect // Already accepting clicks, no need to apply delay

        // If the button leaves composition during the wait, the coroutine is cancelled. A new
        // composition starts again with visible true.
        delay(500L)
        visible = true // Accept clicks again after 500ms
    }

    // Render the button content
    IconButton(
        onClick = {
            if (enabled && visible) {
                // Cleared before onClick runs so a second tap in the same frame is already
                // rejected.
                visible = false
                onClick()
            }
        },
        modifier = modifier,
        enabled = selected,
        colors = colors,
        content = content,
    )
}
