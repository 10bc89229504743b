/*
 * Makes an element an always-enabled checkbox-role toggle; on tap, toggleable passes the inverse
 * of selected to onValueChange, and the caller must feed the new state back in.
 */
package app.modifier

import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class SelectableModifier(
    private val selected: Boolean,
    private val onValueChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.toggleable(
            value = selected,
            enabled = true,
            role = Role.Checkbox,
            onValueChange = onValueChange,
        )
    }
}
