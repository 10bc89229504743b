package alerts

import alerts2.Alert
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

/**
 * Foreground of a swipeable alert: a card holding the alert card and, except under the last alert,
 * a separator. The card rises to 6dp while it is being swiped and lies flat otherwise.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeAlertItem(
    dismissState: DismissState,
    alert: Alert,
    onTapResultOffers: (Alert) -> Unit,
    onTapEditAlert: (Alert) -> Unit,
    onChangeActiveStatus: (Alert, Boolean) -> Unit,
    index: Int,
    alertOrder: List<Alert>,
) {
    val elevation = animateDpAsState(if (dismissState.dismissDirection != null) 6.dp else 0.dp, label = "elevation")
    Card(
        modifier = Modifier.clip(RoundedCornerShape(2.dp)),
        backgroundColor = AppColorsLocal.current.surface,
        elevation = elevation.value,
    ) {
        Column {
            renderAlertCard(
                alert,
                { onTapResultOffers(alert) },
                { onTapEditAlert(alert) },
                { checked, item -> onChangeActiveStatus(item, checked) },
            )
            if (index < alertOrder.lastIndex) {
                Divider()
            }
        }
    }
}
