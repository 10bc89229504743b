/*
 * Renders an icon button that shows the PreviewContent icon. Each tap flips the Boolean in the
 * MutableState supplied by the caller, so any composable reading that state recomposes.
 */
package app.onboarding3

import C.j_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.buttons.HWIconButton

class TopBarContent(
    private val checkedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: j_2
    ) {
        // The lambda reads checkedState.value when tapped, not when it is created, so remembering
        // it once still toggles the current value.
        val toggleChecked = remember {
            { checkedState.value = !checkedState.value }
        }
        HWIconButton(
            shape = false,
            onClick = toggleChecked,
            style = null,
            onClickRipple = false,
            painter = null,
            content = PreviewHolder.previewLambda
        )
    }
}
