/*
 * Turns a flow of masking results into toasts: each event that ObserveAsEvents delivers launches
 * maskingOfferToastAction in the composition's coroutine scope. That call shows the snackbar and
 * may call unmaskOffer.
 */
package app.offers.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import app.events.ObserveAsEvents
import app.offers.viewmodel.MaskingResult as MaskedOfferEvent
import snackbar.HwSnackbarHostState

@Composable
fun MaskingOfferToast(
    maskedOfferToastFlow: Flow<MaskedOfferEvent>,
    snackbarHostState: HwSnackbarHostState,
    toastPosition: HwSnackbarPosition,
    unmaskOffer: (Int) -> Unit,
) {
    // This is read during composition because a CompositionLocal cannot be read inside the
    // launched coroutine.
    val context = LocalContext.current
    // Each event shows its toast in the composition's scope, so a pending toast ends with the screen.
    val scope = rememberCoroutineScope()
    // Launching returns at once, so a toast waiting to close does not stop the next event from
    // being collected.
    ObserveAsEvents(maskedOfferToastFlow, null) { event ->
        scope.launch { maskingOfferToastAction(event, snackbarHostState, context, toastPosition, unmaskOffer) }
    }
}
