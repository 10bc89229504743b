package compose.contextmenu

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import altelix.ComposerSetter

/**
 * A context menu popup built by [content], shown while [state] holds a press.
 *
 * @param state The [ApplyNotifier] that is responsible for managing the press state which in turn notifies the [ContextMenu]
 * on when it should be displayed.
 * @param onDismiss Invoked when the popup requests to be dismissed.
 * @param content Builds the content of the context menu popup.
 */
@Composable
fun ContextMenu(
    state: ApplyNotifier,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: ContextMenuBuilderScope.() -> Unit
) {
    // Stores the popup state and invokes the popup creation.
    when (val pressState = state.pressState.value) {
        // If in the pressed state, we display the popup menu.
        is ApplyNotifier.PressState.Pressed -> {
            // Creates a new instance of the popup state whenever the press state changes.
            val contextMenuState = remember(pressState) {
                // Keyed on the press, so each new press builds a fresh popup state at its own
                // position.
                ContextMenuPopupState(offset = ComposerSetter.toPopupOffset(pressState.position))
            }
            // The popup is drawn only while the state is Pressed. Any other state draws nothing.
            ThemeStore.ContextMenuPopup(
                popupState = contextMenuState,
                onDismissRequest = onDismiss,
                content = content
            )
        }
        else -> { }
    }
}

@Composable
fun ContextMenuWithModifier(
    /** The [ApplyNotifier] that is responsible for managing the press state which in turn notifies the [ContextMenu] on when it should be displayed */
    state: ApplyNotifier,
    /** Called when the popup has been requested to be dismissed */
    onDismiss: () -> Unit,
    /** Builds the popup content */
    content: ContextMenuBuilderScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    /** The composable that will be wrapped by the ContextMenu */
    boxContent: @Composable () -> Unit
) {
    // When disabled, no detector is attached, so new presses never reach the state. A popup that
    // is already pressed is still shown by ContextMenu below.
    val modifierWithGestureDetect = if (enabled) {
        // The fixed key keeps one detector running across recompositions instead of restarting it.
        modifier.pointerInput(ContextMenuGestureKey) {
            val onPress = PressPositionSetter(state)
            awaitEachGesture {
                // Only the first right-click down of each gesture records a position. Other
                // pointer events in the gesture are ignored here.
                onPress(awaitFirstRightClickDown().position)
            }
        }
    } else {
        modifier
    }

    // propagateMinConstraints passes the Box's minimum size on to the wrapped content.
    Box(
        modifier = modifierWithGestureDetect,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true
    ) {
        boxContent()
        // Emitted after the wrapped content, inside the same Box that detects the press.
        ContextMenu(
            state = state,
            onDismiss = onDismiss,
            modifier = Modifier,
            content = content
        )
    }
}
