package compose.contextmenu

import androidx.compose.ui.geometry.Offset

/**
 * Updates [ApplyNotifier.pressState] whenever this block is invoked,
 * so that a [ContextMenu] gets displayed.
 */
class PressPositionSetter(
    private val state: ApplyNotifier
) : (Offset) -> Unit {
    override fun invoke(pressPosition: Offset) {
        // Each call writes a new Pressed value, replacing any earlier press position.
        state.pressState.value = ApplyNotifier.PressState.Pressed(pressPosition)
    }
}
