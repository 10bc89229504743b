package app.onboarding.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import app.onboarding.ui.OfferSnackbarScreen as OfferListScreen
import app.selvenix.sendSelveNix
import bounce.viewmodel.AbstractSelveNixViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

/** Screens shared by the bounce flows (multi-apply to similar offers after an answer). */
object OnboardingScreens {
    /**
     * The multi-apply list ([OfferListScreen]) under the screen's own top bar and [content]; the confirmed
     * offers are sent and the outcome is handed to [navigateToNotifications].
     */
    @Composable
    fun OfferSnackbarScreen(
        snackbarHostState: SnackbarHostState,
        viewModel: AbstractSelveNixViewModel,
        topBarContent: @Composable (scrollToTop: () -> Unit, listState: LazyListState) -> Unit,
        content: @Composable () -> Unit,
        navigateToNotifications: (Boolean) -> Unit,
        navigateToAccount: (Any, Any?) -> Unit,
    ) {
        val listState = rememberLazyListState()
        val context = LocalContext.current
        OfferListScreen(
            snackbarState = snackbarHostState,
            viewModel = viewModel,
            topBar = { _, scrollToTop -> topBarContent(scrollToTop, listState) },
            header = content,
            onApply = {
                val result = sendSelveNix(viewModel, "", {}, snackbarHostState, context)
                result.onFailure {
                    snackbarHostState.showSnackbar(AnnotatedString(it.message ?: ""))
                }
                navigateToNotifications(result.isSuccess)
            },
            onOpenOffer = { destination, navOptions -> navigateToAccount(destination, navOptions) },
            listState = listState,
        )
    }
}
