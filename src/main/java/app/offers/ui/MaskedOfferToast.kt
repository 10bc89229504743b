package app.offers.ui

import Mc.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import app.events.ObserveAsEvents
import masking.MaskedOfferEvent
import snackbar.HwSnackbarHostState

@Composable
fun MaskingOfferToast(
    maskedOfferToastFlow: c_2<MaskedOfferEvent>,
    snackbarHostState: HwSnackbarHostState,
    toastPosition: HwSnackbarPosition,
    unmaskOffer: (Int) -> Unit,
) {
    val context = LocalContext.current
    // Keyed only on snackbarHostState and context, so a new toastPosition or unmaskOffer stays
    // unused until one of those keys changes.
    val onEvent = remember(snackbarHostState, context) {
        OfferNavContent(0, snackbarHostState, context, toastPosition, unmaskOffer)
    }
    // Kind 0 selects the toast branch of OfferNavContent.
    ObserveAsEvents(maskedOfferToastFlow, null, onEvent)
}
