package app.onboarding.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.selvenix.sendSelveNix
import bounce.viewmodel.AbstractSelveNixViewModel
import com.beldevan.android.R
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState as SnackbarHostState

/** Screens shared by the bounce flows (multi-apply to similar offers after an answer). */
object OnboardingScreens {
    /**
     * The top bar, the screen's own [content], then the bounce offers (all preselected) and a button
     * that applies to the selected ones; the outcome is handed to [navigateToNotifications].
     */
    @Composable
    fun OfferSnackbarScreen(
        snackbarHostState: SnackbarHostState,
        viewModel: AbstractSelveNixViewModel,
        topBarContent: @Composable (scrollToTop: () -> Unit, listState: androidx.compose.foundation.lazy.LazyListState) -> Unit,
        content: @Composable () -> Unit,
        navigateToNotifications: (Boolean) -> Unit,
        navigateToAccount: (Any, Any?) -> Unit,
    ) {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val offers = viewModel.getFormState().offersList
        Box(Modifier.fillMaxSize()) {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                item { topBarContent({ scope.launch { listState.animateScrollToItem(0) } }, listState) }
                item { Box(Modifier.padding(16.dp)) { content() } }
                items(offers, key = { it.offerId }) { offer ->
                    val checked = offer.offerId in viewModel.selectedPositions
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            if (checked) viewModel.selectedPositions.remove(offer.offerId) else viewModel.selectedPositions.add(offer.offerId)
                        }.padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Checkbox(checked = checked, onCheckedChange = null)
                        Text("${offer.title} · ${offer.companyName}")
                    }
                }
                if (offers.isNotEmpty()) item {
                    Button(
                        enabled = viewModel.selectedPositions.isNotEmpty() && !viewModel.isSending.value,
                        onClick = {
                            scope.launch {
                                val result = sendSelveNix(viewModel, "", {}, snackbarHostState, context)
                                result.onFailure {
                                    snackbarHostState.showSnackbar(AnnotatedString(it.message ?: ""))
                                }
                                navigateToNotifications(result.isSuccess)
                            }
                        },
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    ) { Text(stringResource(R.string.General_Ok)) }
                }
            }
        }
    }
}
