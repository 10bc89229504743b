/*
 * Lists offers for applying to several at once; the selection lives in the view model's
 * selectedPositions set of offer ids. A confirmation sheet comes before the chosen ids are sent
 * through onApply. The list state is shared with the caller's top bar, which gets a derived
 * scrolled flag and a scroll-to-top action. The apply button stays disabled while nothing is
 * selected.
 */
package app.onboarding.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptions
import app.buttons.HWButton
import app.dialog.HWBottomSheet
import app.selvenix.showSelveNixConfirm
import app.vitae.LocalTypography
import bounce.viewmodel.AbstractSelveNixViewModel
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.coroutines.launch
import loading.LoadingContent
import snackbar.HwSnackbarHostState

/**
 * Multi-apply list: the top bar (told whether the list has scrolled, and able to scroll it back to
 * the top), the header, one row per offer of the view model's form with a check box (all start
 * checked), and the apply button, which asks for confirmation (the number of offers) before handing the
 * checked offer ids to [onApply]. Tapping an offer's title opens it through [onOpenOffer].
 */
@Composable
fun OfferSnackbarScreen(
    snackbarState: HwSnackbarHostState,
    viewModel: AbstractSelveNixViewModel,
    topBar: @Composable (State<Boolean>, () -> Unit) -> Unit,
    header: @Composable () -> Unit,
    onApply: suspend (List<Int>) -> Unit,
    onOpenOffer: (Destinations, NavOptions?) -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    // Raised by the apply button and lowered when the sheet is dismissed.
    val isConfirmOpen = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // derivedStateOf makes the top bar recompose only when the boolean flips, not on every
    // scrolled pixel. Index 0 with offset 1 already counts as scrolled, and so does index 1 with
    // offset 0.
    val hasScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 } }
    // Read again on each recomposition from the view model's form state.
    val offers = viewModel.applyFormState.value.offersList

    // While the view model loads, the whole list and button give way to the loading content.
    LoadingContent(isLoading = viewModel.isLoading.value) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The scroll to the top is animated in the screen's scope, so it is cancelled if the
            // screen leaves the composition.
            topBar(hasScrolled) { scope.launch { listState.animateScrollToItem(0) } }
            LazyColumn(state = listState, modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                // The header is the list's first item, so it scrolls away with the offers and
                // counts as index 0 for the scrolled flag.
                item { header() }
                // Items carry no key; the row index goes into the destination as the offer's
                // position.
                itemsIndexed(offers) { index, offer ->
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = offer.offerId in viewModel.selectedPositions,
                            onCheckedChange = { checked ->
                                if (checked) viewModel.selectedPositions.add(offer.offerId)
                                else viewModel.selectedPositions.remove(offer.offerId)
                            },
                        )
                        Column(modifier = Modifier.weight(1f).clickable {
                            // Opens the apply tunnel for this offer with the view model's origin
                            // type and the row index. No NavOptions are passed.
                            onOpenOffer(Destinations.Offer.ApplyTunnel(offer.offerId, viewModel.getOriginType(), index, false), null)
                        }) {
                            Text(text = offer.title, style = LocalTypography.current.body)
                            Text(text = offer.companyName, style = LocalTypography.current.body)
                        }
                    }
                }
            }
            // Enabled only while at least one offer is selected, and shown loading while the view
            // model sends.
            HWButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.apply_form_submit),
                enabled = viewModel.selectedPositions.isNotEmpty(),
                loading = viewModel.isSending.value,
                onClick = { isConfirmOpen.value = true },
            )
        }
    }
    // The sheet shows how many offers are selected. Confirming launches onApply with a copy of the
    // selection, so later check box changes do not alter the ids being sent.
    HWBottomSheet(visible = isConfirmOpen.value, onDismissRequest = { isConfirmOpen.value = false }, content = { close ->
        showSelveNixConfirm(
            count = viewModel.selectedPositions.size,
            isEnabled = viewModel.isSending.value,
            navigateBack = close,
            onConfirm = { scope.launch { onApply(viewModel.selectedPositions.toList()) } },
        )
    })
}
