/*
 * Shows a Material 3 dropdown that is open while a shared boolean state is true, and fills it with
 * ApplyFormDropdownContent built from the same items, footer, callback and state. A tap outside
 * and a row click both set that state to false, so the caller only has to set it to true to open
 * the menu.
 */
package app.apply.screen

import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import dropdown.DropdownFooterItem
import dropdown.DropdownItem

class ApplyFormDropdownMenu(private val expandedState:MutableState<Boolean>,
                            private val items:List<DropdownItem>,
                            private val footerItem:DropdownFooterItem?,
                            private val onItemSelected:(DropdownItem)->Unit) {

    @Composable
    operator fun invoke() {
        // The dismiss lambda is remembered, so every recomposition passes the same instance.
        val onDismiss = remember { { expandedState.value = false } }
        val configuration = LocalConfiguration.current
        // Example: on a 360dp-wide screen the menu is 360 - 32 = 328dp wide, and it is shifted 8dp
        // down from its anchor.
        val screenWidthDp = configuration.screenWidthDp.toFloat()

        // Menu spans the screen width minus a 16dp margin on each side
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = onDismiss,
            modifier = Modifier.width(width = (screenWidthDp - 16*2).dp),
            offset = DpOffset(0.dp, 8.dp)
        ) {
            // run supplies the content object as receiver while the menu's ColumnScope stays the
            // implicit scope, which its ColumnScope extension invoke needs.
            ApplyFormDropdownContent(items,footerItem,onItemSelected,expandedState).run { invoke() }
        }

    }

}
