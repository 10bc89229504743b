/*
 * Shows a pull-to-refresh list of resume consultations, grouped under one dated header per day,
 * below a top bar that pops back on the root navigation controller. The view model supplies three
 * flows: the consultation map, an isLoading flag and an isLoadingMore flag. The list's scroll
 * position drives both the top bar's scrolled look and paging. When the last items come into view,
 * BottomReachedLoader asks the view model for more, unless a refresh or a page load is already
 * running.
 */
package app.resumes.consultation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.beldevan.android.tracking.models.TrackingOpenCompanySource
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.background
import app.consultation.ResumeConsultation
import app.modifier.withSystemBarPadding
import app.profile.messages.ResumesConsultationsViewModel
import app.tracking2.Tracking
import app.buttons.HWIconButton as ToolbarButton
import app.vitae.AppColorsLocal as AppColors
import app.vitae.LocalDimensions as VitaeDimensions
import app.vitae.LocalTypography as AppTypography
import com.beldevan.android.tracking.models.TrackingParam
import loading.HWCircularProgressIndicator as LoadingIndicator
import modifiers.noRippleClickable as clickableWithoutRipple
import topbar.TopBarView

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ResumesConsultationList(
    rootNavController: NavController,
) {
    // The view model comes from Koin and is shared by the list, the refresh callback and the
    // bottom loader, so all three see the same flags.
    val viewModel: ResumesConsultationsViewModel = koinViewModel()
    val coroutineScope = rememberCoroutineScope()
    // Until the flow emits, the map is empty. The screen then shows the spinner if isLoadingMore is
    // true, and otherwise only the refresh indicator.
    val consultations by remember(viewModel) { viewModel.consultations }.collectAsState(initial = emptyMap())
    val isLoadingMore by remember(viewModel) { viewModel.isLoadingMore }.collectAsState()
    val isLoading by remember(viewModel) { viewModel.isLoading }.collectAsState()
    // The indicator's refreshing flag follows isLoading, so a refresh started by a pull stays
    // visible until the view model clears that flag.
    val pullToRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = { viewModel.refresh() },
    )
    val lazyListState = rememberLazyListState()
    // Reading the delegated consultations state inside derivedStateOf makes it a tracked
    // dependency. The value turns true only once the list is non-empty and scrolled past its first
    // item, which is the first day's header.
    val isTopBarVisible by remember {
        derivedStateOf { consultations.isNotEmpty() && lazyListState.firstVisibleItemIndex > 0 }
    }

    // Logs the view of this screen from inside composition, under RESUMES_CONSULTATION_LIST.
    Tracking.logScreenViewComposable(TrackingScreen.RESUMES_CONSULTATION_LIST)

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.current.background),
    ) {
        TopBarView(
            // Tapping the top bar scrolls the list back to the top
            modifier = Modifier.clickableWithoutRipple(null) {
                coroutineScope.launch { lazyListState.animateScrollToItem(0) }
            },
            navigationIcon = {
                ToolbarButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
            title = stringResource(2131755985),
            isScrolled = isTopBarVisible,
        )

        Box(
            modifier = Modifier.pullRefresh(pullToRefreshState).withSystemBarPadding(),
        ) {
            // With an empty map and no page load running, only the PullRefreshIndicator below is
            // drawn.
            if (consultations.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    contentPadding = PaddingValues(
                        start = VitaeDimensions.current.spacingM,
                        top = VitaeDimensions.current.spacingM,
                        end = VitaeDimensions.current.spacingM,
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each map entry adds one header item and then one item per consultation. The
                    // map's iteration order sets the order of the sections. For example, two days
                    // with 3 and 2 consultations give 7 list items.
                    consultations.forEach { (date, consultationsOfDay) ->
                        item {
                            // The header puts the day number, full month name and year in French
                            // after a fixed "Le " prefix.
                            Text(
                                text = "Le " + date.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.FRENCH)),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Start,
                                style = AppTypography.current.sectionTitle,
                            )
                            Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingM))
                        }
                        items(consultationsOfDay) { consultation ->
                            ConsultationCard(
                                consultation = consultation,
                                onTapSeeCompany = remember(consultation, rootNavController) {
                                    CompanyClickAction(consultation, rootNavController)
                                },
                            )
                            Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingXs))
                        }
                    }
                }
                // This counts as the bottom once the last visible index reaches totalItemsCount
                // minus 2. For example, 10 items with index 8 visible gives 8 >= 8, which is true.
                // With no visible items the index falls back to 0, so a list of 2 or fewer items
                // reads as the bottom at once.
                val isAtBottom = remember {
                    derivedStateOf {
                        (lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >= lazyListState.layoutInfo.totalItemsCount - 2
                    }
                }
                // This sits only in the non-empty branch, so paging is watched only while there
                // are items to show.
                BottomReachedLoader(isAtBottom, viewModel)
            } else if (isLoadingMore) {
                // This centred spinner shows only while the map is still empty and a page load is
                // running.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator(color = AppColors.current.primary)
                }
            }
            PullRefreshIndicator(
                refreshing = isLoading,
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * A class that implements the function type, passed to the card as its onTapSeeCompany action.
 */
private class CompanyClickAction(
    private val consultation: ResumeConsultation,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // With no companyPageId, a tap does nothing: no event is logged and there is no
        // navigation.
        if (consultation.compteProduit.companyPageId != null) {
            // The event is logged before navigating, with RESUME_CONSULTATION as the source info.
            Tracking.trackEvent("company_clic", mapOf(TrackingParam.EVENT_INFO.value to TrackingOpenCompanySource.RESUME_CONSULTATION.value))
            // The non-null assertion rests on the check just above, which reads the same property.
            val id = consultation.compteProduit.companyPageId!!
            navController.navigate(Destinations.Company.CompanyDetailView(id))
        }
    }
}

@Composable
private fun BottomReachedLoader(
    isAtBottom: State<Boolean>,
    viewModel: ResumesConsultationsViewModel,
) {
    // Keyed on the State, so one collector follows every flip. snapshotFlow emits the current
    // value first, and distinctUntilChanged drops repeats.
    LaunchedEffect(isAtBottom) {
        snapshotFlow(IsAtBottomProvider(isAtBottom))
            .distinctUntilChanged()
            .collect(BottomReachedCollector(viewModel))
    }
}

/**
 * Reads the State's value, so snapshotFlow records that read and emits again whenever the bottom
 * flag changes.
 */
private class IsAtBottomProvider(
    private val isAtBottom: State<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = isAtBottom.value
}

private class BottomReachedCollector(
    private val viewModel: ResumesConsultationsViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Both guards skip loadMore while a page load or a refresh is running. Because repeats are
        // dropped upstream, a skipped true is not acted on again until the flag turns false and
        // then true again.
        if (value && !viewModel.isLoadingMore.value && !viewModel.isLoading.value) {
            // This is launched in viewModelScope rather than the effect's scope, so loadMore keeps
            // running when the LaunchedEffect leaves the composition and cancels its coroutine.
            viewModel.viewModelScope.launch { viewModel.loadMore() }
        }
    }
}
