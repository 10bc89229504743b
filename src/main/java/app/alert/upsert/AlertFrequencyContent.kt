/*
 * Builds a column-scoped composable that shows every AlertFrequency entry as one option through
 * renderOptions. Each option is marked active by comparing it with the frequency held in
 * enabledState. A selection goes to an AlertCallbackWrapper built around the view model, and
 * labels come from ContextStringMapper. Each helper is remembered against its own input, so it is
 * rebuilt only when that input changes.
 */
package app.alert.upsert

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.alert.state.UpsertAlertState
import alerts3.UpsertAlertViewModel
import app.alerts.home.AlertCallbackWrapper
import app.offer.ui.ContextStringMapper
import app.ui.components2.renderOptions
import com.beldevan.android.core.models.alerts.AlertFrequency

fun AlertFrequencyContent(
    enabledState: MutableState<UpsertAlertState>,
    onFrequencyChange: UpsertAlertViewModel,
    context: Context
): @Composable ColumnScope.() -> Unit = {
    val options = AlertFrequency.entries
    val activeChecker = remember(enabledState) { UpsertAlertLambda(0, enabledState) }
    val onSelected = remember(onFrequencyChange) { AlertCallbackWrapper(1, onFrequencyChange) }
    val labelMapper = remember(context) { ContextStringMapper(context, 1) }

    renderOptions(
        options = options,
        enabledChecker = activeChecker,
        onSelection = onSelected,
        modifier = Modifier.fillMaxWidth(),
        labelMapper = labelMapper
    )
}
