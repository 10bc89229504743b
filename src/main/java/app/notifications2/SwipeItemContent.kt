/*
 * Renders the foreground of a swipable notification row: a clipped Card in the surface colour
 * wrapping the card-and-icon content, which hands clicks on the item to onDismiss.
 * dismissDirection is non-null as soon as the offset leaves zero, so the elevation animates to 6
 * dp on any drag and back to 0 dp once the row returns to rest.
 */
package app.notifications2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.notification.model.NotificationItem
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeItemContent(
    scope: RowScope,
    dismissState: DismissState,
    item: NotificationItem,
    onDismiss: (NotificationItem) -> Unit,
) {
    // Remembered so that the same interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    val backgroundColor = AppColorsLocal.current.surface

    // Lifts the card while it is being swiped
    val elevation = animateDpAsState(
        targetValue = if (dismissState.dismissDirection != null) 6.dp else 0.dp
    ).value

    // The modifier's callback is EmptyAction, so its own action does nothing; the item click goes
    // through DismissIconContent instead.
    Card(
        modifier  = Modifier
            .clip(RoundedCornerShape(2.dp))
            .clickableOnce(
                interactionSource,
                ripple(),
                true,
                null,
                EmptyAction
            ),
        backgroundColor = backgroundColor,
        elevation = elevation
    ) {
        DismissIconContent(item, onDismiss)
    }
}
