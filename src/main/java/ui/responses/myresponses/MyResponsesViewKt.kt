/*
 * Builds the My Responses screen from MyResponsesViewModel flows: a top bar that scrolls the list
 * up, a pull-to-refresh box, and either the empty view or a lazy list. That list holds a count
 * header followed by titled sections of response cards. The scroll position feeds two derived
 * flags: one sets the top bar's visible flag, the other drives BottomReachedEffect to page in
 * more. Refresh goes through vm.refresh and detail taps through rootNavController.
 */
package ui.responses.myresponses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavController
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import kotlinx.coroutines.launch
import modifiers.noRippleClickable as clickable
import org.koin.androidx.compose.koinViewModel
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import app.ui5.TopBarBuilders.TitledTopBar
import androidx.compose.ui.draw.clipToBounds
import app.tracking2.Tracking
import viewmodel.profile.responses.MyResponsesViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyResponses(rootNavController: NavController) {
    val vm: MyResponsesViewModel = koinViewModel()
    val items by vm.responsesFlow.collectAsState()
    // Kept as a State rather than delegated, so ResponseCountItem reads the value inside its own
    // item.
    val pageFlow = vm.pageFlow.collectAsState()
    val loadingMore by vm.loadingMore.collectAsState()
    val refreshing by vm.refreshing.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Remembered without keys; the derived state re-reads the collected items, so it follows every
    // new map.
    val emptyListMemo by remember { derivedStateOf { items.isEmpty() } }
    // True when the last visible index is within two of the item count, which also counts the
    // header and section titles. For example, 10 items with index 8 last visible gives 8 >= 8;
    // with only the header, 0 >= -1 also holds.
    val isBottomReachedMemo = remember {
        derivedStateOf {
            (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >=
                    (listState.layoutInfo.totalItemsCount - 2)
        }
    }
    // True once item 0 is no longer the first visible item.
    val showScrollToTopButtonMemo = remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }

    val onScrollToTopMemo: () -> Unit = remember(coroutineScope, listState) {
        { coroutineScope.launch { ScrollToTopEffect(listState).run() } }
    }

    val onRefreshMemo: () -> Unit = remember(vm) {
        { vm.refresh() }
    }
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefreshMemo)

    // Screen views are logged only while no page load runs, and the key is the same emptiness flag
    // that picks the empty or non-empty screen.
    if (!loadingMore) {
        val screen = if (emptyListMemo) TrackingScreen.MY_RESPONSES_EMPTY else TrackingScreen.MY_RESPONSES_NOT_EMPTY
        Tracking.logScreenViewComposable(screen = screen, key = emptyListMemo)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TitledTopBar(
            title = stringResource(id = R.string.BottomMenuJobApplication_Title),
            visible = showScrollToTopButtonMemo.value,
            modifier = Modifier.clickable(null, onScrollToTopMemo)
        )

        // clipToBounds keeps the refresh indicator from drawing outside this box, e.g. over the
        // top bar.
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState).clipToBounds()) {
            // While a load runs, an empty map still shows the list with only its count header, not
            // the empty view.
            if (emptyListMemo && !loadingMore) {
                MyResponsesEmptyView()
            } else {
                // The bottom-reached effect lives only in this branch, so switching to the empty
                // view cancels it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = VitaeDefaults.defaultLocal.current.spacingL,
                        top = VitaeDefaults.defaultLocal.current.spacingL,
                        end = VitaeDefaults.defaultLocal.current.spacingL,
                        bottom = VitaeDefaults.defaultLocal.current.spacingXl,
                    ),
                    verticalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.spacingL),
                ) {
                    item { ResponseCountItem(pageFlow)(this) }
                    items.forEach { (title, responses) ->
                        item { SectionTitleItem(title)(this) }
                        // With no keys, cards are identified by position; ListItemLookup yields a
                        // null content type for every card.
                        this.items(responses.size, null, ListItemLookup(NullFunction, responses)) { idx ->
                            ResponseItemsContent(responses, rootNavController)(this, idx)
                        }
                    }
                }

                // Loads the next page once the end of the list is close
                LaunchedEffect(isBottomReachedMemo) {
                    // Keyed on the State, so a single collector follows every change of the flag.
                    BottomReachedEffect(isBottomReachedMemo, vm).run()
                }
            }

            // Drawn after the list so it sits on top, pinned to the top centre.
            PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

@Composable
fun ResponseCountText(count: Int) {
    // Bold number, a space, then the plural noun chosen by count; e.g. 3 gives a bold "3" followed
    // by the plural form for 3.
    val str = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(count.toString())
        }
        append(" ")
        append(pluralStringResource(id = R.plurals.responses_counter, count = count))
    }

    Text(
        text = str,
        style = LocalTypography.current.body,
    )
}

@Composable
fun MyResponsesEmptyView() {
    // No applications yet: the counter alone, centred, reads "0" with its plural.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ResponseCountText(0)
    }
}
