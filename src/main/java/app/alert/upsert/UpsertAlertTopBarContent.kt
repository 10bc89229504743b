/*
 * Composable top-bar icon button for the upsert alert screen. Its click handler is an
 * AlertActionFunction of kind 1, built from the navigator, the view model and both mode states.
 */
package app.alert.upsert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.navigation.NavController2
import alerts3.UpsertAlertViewModel
import app.alert.AlertActionFunction
import app.buttons.HWIconButton
import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode

class UpsertAlertTopBarContent(
        private val alertMode: MutableState<UpsertAlertModalSheetMode?>,
        private val modeState: MutableState<UpsertAlertModalSheetMode>,
        private val navigator: NavController2,
        private val viewModel: UpsertAlertViewModel
) {
    @Composable
    operator fun invoke() {
        // The handler is remembered with alertMode, navigator and viewModel as keys but not
        // modeState. Passing a different modeState alone therefore keeps the old handler and the
        // old state it captured.
        val onClick = remember(alertMode, navigator, viewModel) {
            AlertActionFunction(1, navigator, viewModel, alertMode, modeState)
        }
        HWIconButton(
                onClick = onClick,
                content = UpsertAlertTopBarIcon
        )
    }
}
