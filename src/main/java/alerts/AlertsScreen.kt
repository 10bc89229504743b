/*
 * Shows the alert rows in a scrolling list and asks for confirmation before an alert is dismissed.
 * Each row shares the pendingAlert state, setting it to its index once its swipe settles past the
 * cutoff; a non-null value opens the dialog. Dismissing launches onDismissAlert with that index,
 * while each of the other dialog callbacks only clears the state, which makes the row reset its
 * swipe.
 */
package alerts

import alerts2.Alert
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingScreen
import dialog.ConfirmDismissDialog
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.AlertsScreen(
    onTapResultOffers: (Alert) -> Unit,
    onTapEditAlert: (Alert) -> Unit,
    onChangeActiveStatus: (Alert, Boolean) -> Unit,
    onDismissAlert: suspend (Int) -> Unit,
    onBack: () -> Unit,
    alertsList: List<Alert>,
    showPreview: Boolean,
    setDismissPreview: () -> Unit,
    listState: LazyListState
) {
    Tracking.logScreenViewComposable(
        TrackingScreen.ALERTS_LIST
    )
    val scope = rememberCoroutineScope()
    // Index of the alert waiting for dismiss confirmation
    val pendingAlert = remember { mutableStateOf<Int?>(null) }

    LazyColumn(
        modifier = Modifier.weight(1f),
        state = listState
    ) {
        // Rows are keyed by position, so after a removal the following rows shift to new indices.
        itemsIndexed(alertsList) { index, _ ->
            AlertListItemContent(
                index = index,
                alerts = alertsList,
                onHintDismiss = setDismissPreview,
                currentIndex = pendingAlert,
                showHint = showPreview,
                onTapResultOffers = onTapResultOffers,
                onTapEditAlert = onTapEditAlert,
                onChangeActiveStatus = onChangeActiveStatus,
                alertOrder = alertsList
            )
        }
    }

    // The dialog stays open exactly while an index is pending.
    ConfirmDismissDialog(
        pendingAlert.value != null,
        {
            // The index is read before clearing it, because clearing alone would lose it.
            val index = pendingAlert.value
            // Clearing first closes the dialog and puts the swiped row back before the dismissal
            // runs.
            pendingAlert.value = null
            if (index != null) {
                // The suspending dismissal runs in the screen's coroutine scope, so it is
                // cancelled if the screen leaves composition.
                scope.launch { onDismissAlert(index) }
            }
        },
        { pendingAlert.value = null },
        { pendingAlert.value = null },
        { pendingAlert.value = null }
    )

    // Back presses go to onBack instead of the default back handling.
    BackHandler { onBack() }
}
