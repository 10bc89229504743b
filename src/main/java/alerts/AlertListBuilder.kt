/*
 * Supplies the content of a lazy list of alerts: invoking it on a LazyListScope adds one item per
 * alert, each drawn by AlertListItemContent with the shared callbacks and flags.
 */
package alerts

import alerts2.Alert
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/**
 * currentCodeAlert is one MutableState handed to every item, so a write from any item is seen by
 * all of them.
 */
class AlertListBuilder(
    val alerts: List<Alert>,
    val onAddAlert: () -> Unit,
    val currentCodeAlert: MutableState<Int>,
    val isInModify: Boolean,
    val onTapResultOffers: (Int) -> Unit,
    val onTapEditAlert: (Int) -> Unit,
    val changeActiveStatus: (Boolean, Alert) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // toList takes a snapshot that items iterates, while originalAlerts still receives the
        // list as passed in.
        val alertList = alerts.toList()

        // Keying by alert.id keeps each item's state with its alert when the list changes, so ids
        // must be unique within the list.
        scope.items(alertList, key = { alert -> alert.id }) { alert ->
            AlertListItemContent(
                alert = alert,
                onAddAlert = onAddAlert,
                currentCodeAlert = currentCodeAlert,
                isInModify = isInModify,
                onTapResultOffers = onTapResultOffers,
                onTapEditAlert = onTapEditAlert,
                changeActiveStatus = changeActiveStatus,
                originalAlerts = alerts
            )
        }
    }
}
