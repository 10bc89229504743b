/*
 * Chooses a tab's icon from its selection state and badge count, then draws it at 24 dp with no
 * content description.
 */
package app.bottombar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.ui.compose.main.bottombar.BottomBarDestination

/**
 * Icon content composable for a bottom bar tab.
 */
@Composable
internal fun BottomBarIconContent(
    destination: BottomBarDestination,
    selected: Boolean,
    badgeCount: Int,
) {
    val count = badgeCount
    val painter = when {
        // Branch order matters: a selected tab with a positive count uses the active dotted icon
        // if it is set, and otherwise falls to the plain active icon on the next branch.
        selected && destination.activeIconWithDotId != null && count > 0 ->
            painterResource(destination.activeIconWithDotId!!)

        selected -> painterResource(destination.activeIconId)

        destination.iconWithDotId != null && count > 0 -> painterResource(destination.iconWithDotId!!)

        else -> painterResource(destination.iconId)
    }
    Image(painter, null, Modifier.size(24.dp))
}
