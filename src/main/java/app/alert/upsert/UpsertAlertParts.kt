/*
 * Building blocks for the create or edit alert screen: a display tracking event, navigation to the
 * job and locality pickers, an info banner, top bar buttons, contract and frequency chips, delete
 * confirmation and event dispatch. The chips read the alert from a State and change it only
 * through UpsertAlertViewModel methods, so what they show follows the view model. The delete flow
 * turns on one shared MutableState of UpsertAlertModalSheetMode: the top bar action sets it to
 * DELETE and onDeleteConfirmed sets it back to NONE before asking the view model to delete.
 * Results of saving or deleting come back as UiEvents, each handed to a fresh
 * UpsertAlertResultHandler.
 */
package app.alert.upsert

import alerts2.Alert
import alerts3.UpsertAlertViewModel
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.buttons.HWIconButton
import app.tracking2.Tracking
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode
import snackbar.HwSnackbarHostState

/** Sends alert_load: modify for an existing alert, create otherwise. */
fun trackUpsertAlertDisplay(isModify: Boolean) {
    // The event goes to Tracking.defaultTrackers, with the mode carried in the EVENT_INFO
    // parameter.
    Tracking.trackEvent(
        "alert_load",
        mapOf(TrackingParam.EVENT_INFO.value to if (isModify) "modify" else "create"),
        Tracking.defaultTrackers
    )
}

/** Opens the job picker, which stores its choice in the alert being edited. */
fun NavHostController.navigateToJobsSelection() = navigate(Destinations.Alert.IxbeDexJobModal)

/** Opens the locality picker, which stores its choice in the alert being edited. */
fun NavHostController.navigateToLocalitiesSelection() = navigate(Destinations.Alert.IxbeDexLocationModal)

/** Dismissible banner telling what an alert brings. */
@Composable
fun AlertInfoBanner(showBanner: MutableState<Boolean>) {
    // The icon, the text and the close button sit in one row, spaced by the theme's medium spacing
    // and centred vertically.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM)) {
        Icon(painterResource(R.drawable.hw_drawable_alert_bell), contentDescription = null, tint = AppColorsLocal.current.primary)
        // weight(1f) gives the text all the width the icon and the button leave, so long text
        // wraps instead of pushing the close button out of the row.
        Text(stringResource(R.string.alert_tile_description_2), style = LocalTypography.current.body, modifier = Modifier.weight(1f))
        // The banner holds no state of its own and does not read showBanner; the caller has to
        // stop composing it once this sets the flag to false.
        HWIconButton(onClick = { showBanner.value = false }) {
            // The close cross is drawn at 12dp, and its content description gives screen readers
            // the close label.
            Icon(painterResource(R.drawable.ic_close_cross), contentDescription = stringResource(R.string.alert_form_close), modifier = Modifier.size(12.dp))
        }
    }
}

/**
 * Back arrow of the alert screen's top bar, tinted with the primary color; what going back does is
 * left to onClick.
 */
@Composable
fun UpsertAlertBackButton(onClick: () -> Unit) {
    HWIconButton(onClick = onClick) {
        Icon(painterResource(R.drawable.ic_back_arrow), contentDescription = stringResource(R.string.common_back), tint = AppColorsLocal.current.primary)
    }
}

/** In edit mode, the delete action: it opens the delete confirmation sheet. */
@Composable
fun UpsertAlertTopBarActions(updateMode: Boolean, mode: MutableState<UpsertAlertModalSheetMode>, isProcessing: State<Boolean>) {
    // Outside edit mode nothing is drawn, so a new alert has no delete action.
    if (updateMode) {
        // The tap only writes DELETE into the shared mode; nothing is deleted until the
        // confirmation reaches onDeleteConfirmed.
        HWIconButton(onClick = { mode.value = UpsertAlertModalSheetMode.DELETE }) {
            Icon(painterResource(R.drawable.ic_close_cross), contentDescription = stringResource(R.string.common_delete), tint = AppColorsLocal.current.primary)
        }
    }
}

/** The contracts of the referential as tags; tapping one adds it to the alert or removes it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AlertOptionsContent(viewModel: UpsertAlertViewModel, options: State<List<ReferentialItem>>, alert: State<Alert>) {
    // Section label drawn above the chips.
    Text(stringResource(R.string.contracts_tag), style = LocalTypography.current.label)
    // FlowRow wraps the chips onto further lines when they do not fit the width, spaced by the
    // theme's small spacing.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS)) {
        // A chip is selected when its item is among the alert's contracts, so after toggleContract
        // the chip flips only once the view model's alert changes.
        options.value.forEach { contract ->
            FilterChip(
                selected = contract in alert.value.contracts,
                onClick = { viewModel.toggleContract(contract) },
                label = { Text(contract.label) },
            )
        }
    }
}

/** How often the alert sends its offers. */
@Composable
fun AlertNotificationContent(alert: State<Alert>, viewModel: UpsertAlertViewModel, context: Context) {
    // Frequency chips sit on one full-width row, not wrapped, so every entry has to fit.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS)) {
        // One chip per AlertFrequency entry; since the alert holds a single frequency, at most one
        // chip is selected. DAILY gets the daily label and any other entry the weekly label.
        AlertFrequency.entries.forEach { frequency ->
            FilterChip(
                selected = alert.value.frequency == frequency,
                onClick = { viewModel.updateFrequency(frequency) },
                label = {
                    Text(context.getString(if (frequency == AlertFrequency.DAILY) R.string.alert_frequency_daily else R.string.alert_frequency_weekly))
                },
            )
        }
    }
}

/** Closes the delete sheet and deletes the alert; the view model answers with Deleted or Error. */
fun onDeleteConfirmed(
    alertId: Int?,
    viewModel: UpsertAlertViewModel,
    navController: NavHostController,
    isProcessing: State<Boolean>,
    mode: MutableState<UpsertAlertModalSheetMode>
) {
    // The sheet is closed first, so it is gone while the deletion runs.
    mode.value = UpsertAlertModalSheetMode.NONE
    // alertId is passed on as is, null included.
    viewModel.deleteAlert(alertId)
}

/** Saved, Deleted and Error events go to the screen's UpsertAlertResultHandler. */
fun handleUpsertAlertEvent(
    event: UpsertAlertViewModel.UiEvent,
    context: Context,
    snackbarHostState: HwSnackbarHostState,
    navController: NavHostController,
    viewModel: UpsertAlertViewModel,
    isProcessing: State<Boolean>,
    mode: MutableState<UpsertAlertModalSheetMode>
) = UpsertAlertResultHandler(context, snackbarHostState, navController, viewModel, isProcessing, mode)(event)
