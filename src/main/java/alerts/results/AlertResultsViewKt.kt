/*
 * Builds the screen listing the offers found for one saved alert, with a top bar to go back or
 * edit the alert, a count header and an empty state. AlertResultOffers gets AlertOffersViewModel
 * from Koin with the alertId as parameter. It collects the view model's offer, count, bookmark,
 * response and masked-id flows and hands them, filtered and mapped, to OffersListView. The edit
 * screen's result comes back through the current back stack entry's saved state handle: a deletion
 * leaves this screen and a save scrolls the list to the top. OffersCount, ModeSwitchContent and
 * FavoritesContent supply the header, the no-results view and the bookmark snackbar.
 */
package alerts.results

import app.alert.upsert.UpsertAlertResult
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.buttons.HWButton
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import snackbar.HwSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modifiers.noRippleClickable
import app.offers.ui.MaskingOfferToast
import app.ui.offers.OffersListView
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.Destinations
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import topbar.TopBarView
import alerts3.AlertOffersViewModel

@Composable
fun AlertResultOffers(rootNavController: NavController, snackbarHostState: HwSnackbarHostState, alertId: Int) {
    // alertId reaches the view model as a Koin parameter; every flow read below comes from this
    // one instance.
    val tabViewModel = koinViewModel<AlertOffersViewModel>(parameters = { parametersOf(alertId) })
    val count by tabViewModel.totalOffersCount().collectAsState()
    val appliedOfferIds by tabViewModel.respondedIds.collectAsState()
    val favoriteOfferIds by tabViewModel.bookmarkedIds.collectAsState()
    val offers by tabViewModel.offers().collectAsState()
    // Unlike the other values this is read from a plain flow, so until its first emission the
    // empty list applies and no offer is hidden.
    val maskedOfferIds by tabViewModel.maskedOfferIds.collectAsState(initial = emptyList())

    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // derivedStateOf reads both offers and the list's first visible index. The top bar's scrolled
    // look therefore changes only when the boolean flips: it is false while the list is empty or
    // its first item is on top.
    val isListScrolled by remember {
        derivedStateOf { offers.isNotEmpty() && listState.firstVisibleItemIndex > 0 }
    }

    // Result sent back through the saved state handle once the alert has been edited
    val alertResultState = rootNavController.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow<UpsertAlertResult?>(UpsertAlertResult::class.toString(), null)
        ?.collectAsStateWithLifecycle()

    // The same key string, UpsertAlertResult::class.toString(), is used to read and to remove the
    // entry, so it must match the key the edit screen writes under. Deleted wins over saved when
    // both flags are true.
    LaunchedEffect(alertResultState) {
        // The entry is cleared before acting so that a handled result does not pop the screen or
        // scroll the list a second time.
        if (alertResultState?.value?.isDeleted == true) {
            rootNavController.currentBackStackEntry?.savedStateHandle
                ?.remove<UpsertAlertResult>(UpsertAlertResult::class.toString())
            rootNavController.popBackStack()
        } else if (alertResultState?.value?.isSaved == true) {
            rootNavController.currentBackStackEntry?.savedStateHandle
                ?.remove<UpsertAlertResult>(UpsertAlertResult::class.toString())
            // The animated scroll runs in the composition's scope, since animateScrollToItem
            // suspends.
            scope.launch { listState.animateScrollToItem(0) }
        }
    }

    val context = LocalContext.current
    // navigationBarsPadding keeps the list and its footer above the system navigation bar.
    Column(modifier = Modifier.navigationBarsPadding().fillMaxSize()) {
        TopBarView(
            // Tapping the top bar scrolls the list back to the top
            modifier = Modifier.noRippleClickable(onClick = { scope.launch { listState.scrollToItem(0) } }),
            navigationIcon = {
                Row(
                    modifier = Modifier
                        .padding(start = LocalDimensions.current.spacingM)
                        .noRippleClickable(onClick = { rootNavController.popBackStack() }),
                    horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(2131165296),
                        contentDescription = stringResource(2131755206),
                        tint = LocalColors.current.primary
                    )
                    Text(
                        text = stringResource(2131755042),
                        color = LocalColors.current.primary,
                        style = LocalTypography.current.bodyStrong
                    )
                }
            },
            actions = {
                Text(
                    text = stringResource(2131755046),
                    color = LocalColors.current.primary,
                    style = LocalTypography.current.bodyStrong,
                    modifier = Modifier.padding(end = LocalDimensions.current.spacingM)
                        .noRippleClickable(onClick = { rootNavController.navigate(Destinations.Alert.UpsertAlert(true, alertId, false)) })
                )
            },
            isScrolled = isListScrolled
        )
        // The shown list drops masked offers, but hasMore compares the unfiltered size with the
        // total. For example, 20 loaded of 50 gives true even if 3 are masked. Bookmark and
        // response ids are passed as strings. On a bookmark tap, added is computed before
        // toggleBookmark changes the set, so the snackbar appears only when an offer is being
        // added.
        OffersListView(
            listState = listState,
            offers = offers.filter { it.offerId !in maskedOfferIds },
            bookmarksIds = favoriteOfferIds.map { it.toString() },
            responsesOfferIds = appliedOfferIds.map { it.toString() },
            hasMore = offers.size < count,
            showFooter = true,
            onLoadMore = { tabViewModel.loadMore(null) },
            onTapOffer = { offer, position ->
                rootNavController.navigate(Destinations.Offer.ApplyTunnel(offer.offerId, OffersListType.ALERTS_RESULTS, position, false))
            },
            onTapBookmark = { offer ->
                val added = offer.offerId !in favoriteOfferIds
                tabViewModel.toggleBookmark(offer)
                if (added) FavoritesContent(scope, context, snackbarHostState)
            },
            onOfferViewed = { offer, position -> tabViewModel.trackOfferImpression(offer, position) },
            headerView = { OffersCount(count) },
            emptyView = {
                ModeSwitchContent(
                    alertId = alertId,
                    onClick = { rootNavController.navigate(Destinations.Alert.UpsertAlert(true, alertId, false)) }
                )
            }
        )
    }

    // Listens to the view model's event flow for masking events and shows them at the bottom of
    // the shared snackbar host, with unmaskOffer as the way to undo a mask.
    MaskingOfferToast(
        maskedOfferToastFlow = tabViewModel.eventFlow,
        snackbarHostState = snackbarHostState,
        toastPosition = HwSnackbarPosition.BOTTOM,
        unmaskOffer = tabViewModel::unmaskOffer
    )
}

/** Shows a confirmation message in the snackbar. */
fun FavoritesContent(scope: CoroutineScope, context: Context, snackbarHostState: HwSnackbarHostState) {
    // Not composable, so it can be called from a click callback: it reads the text through the
    // given context and launches the snackbar in the caller's scope, returning at once.
    var message = context.getString(2131755348)
    scope.launch { snackbarHostState.showSnackbar(androidx.compose.ui.text.AnnotatedString(message)) }
}

@Composable
fun ModeSwitchContent(alertId: Int, onClick: () -> Unit) {
    val context = LocalContext.current
    // remember is keyed on alertId, so the text is rebuilt only when alertId changes; the lambda
    // reads no Compose state, so the value stays fixed for a given alertId.
    val message by remember(alertId) { derivedStateOf { noResultsText(alertId, context) } }
    // verticalScroll lets the centred empty-state content scroll when it is taller than the
    // screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalDimensions.current.spacingL)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(2131165413),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Spacer(modifier = Modifier.size(LocalDimensions.current.spacingM))
        Text(
            text = stringResource(2131755036),
            style = LocalTypography.current.title
        )
        Spacer(modifier = Modifier.size(LocalDimensions.current.spacingS))
        Text(
            text = message,
            style = LocalTypography.current.body
        )
        Spacer(modifier = Modifier.size(LocalDimensions.current.spacingL))
        // onClick comes from the caller, which opens the alert edit destination for the same
        // alertId.
        HWButton(
            text = stringResource(2131755035),
            onClick = onClick,
            style = HWButtonStyle.M_PRIMARY
        )
    }
}

@Composable
fun OffersCount(count: Int) {
    // The grouped number is bold, followed by a plain space and the plural label.
    val text = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            // Groups the digits by three, separated with spaces
            var formattedOffersCount = count.toString()
            // Grouping only starts above three digits, so 999 stays as is.
            var index = formattedOffersCount.length
            if (index > 3) {
                var digits = 0
                // The index walks from the right, and a space is inserted every third step.
                // Insertion only shifts characters to the right of the index, which the loop has
                // already passed. For 1234567: the first space goes at 4, giving 1234 567, then at
                // 1, giving 1 234 567. The loop stops before index 0, so no leading space appears.
                while (--index > 0) {
                    if (++digits == 3) {
                        formattedOffersCount = StringBuilder(formattedOffersCount).insert(index, " ").toString()
                        digits = 0
                    }
                }
            }
            append(formattedOffersCount)
        }
        append(" ")
        // pluralStringResource chooses the quantity form from the raw count, not from the
        // formatted text.
        append(pluralStringResource(2131623936, count))
    }

    Text(
        text = text,
        modifier = Modifier.padding(horizontal = LocalDimensions.current.spacingM),
        style = LocalTypography.current.label
    )
}

/** Text under the empty alert results: no offer matches this alert's search. */
fun noResultsText(alertId: Int, context: Context): String =
    context.getString(com.beldevan.android.R.string.search_result_empty)
