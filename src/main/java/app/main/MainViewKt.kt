/*
 * Hosts the main tab area: a Scaffold with a bottom bar around a nested NavHost, plus five bottom
 * sheets layered above it. A single sheetMode state picks which sheet shows. Redirection events
 * from the ViewModel, the auto-promo callback, apply-flow results and OnHomeCreatedReference all
 * write to that state, and every sheet dismissal resets it to NO_SHEET. The apply flows hand
 * results back through the root controller's current back stack entry savedStateHandle, keyed by
 * the result class's toString. Each key is removed after it is acted on, so the same result is not
 * handled twice.
 */
package app.main

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.apply.result.ApplySurveyResult
import app.apply.screen.ApplyTunnelResult
import app.bottombar.BottomBarNavigation
import app.dialog.HWBottomSheet
import app.events.ObserveAsEvents
import app.onboarding3.EvriLioScreen
import app.rating.AppRatingSheet
import app.rating.AppUpdateSheet
import app.rating.RedirectionModal
import snackbar.HwSnackbarHostState as HWSnackbarHostState
import ui.promo.AutoPromoContent
import app.viewmodel.main.MainViewModel
import app.vitae.AppColorsLocal
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.navigation.mainNavGraph
import com.beldevan.android.vm.apply.AppRatingEvent
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreen(
    rootNavController: NavController,
    snackbarHostState: HWSnackbarHostState,
) {
    // Owns navigation between tabs only; results from the apply flows are read from
    // rootNavController, not from this controller.
    val localNavController = rememberNavController()
    val coroutineScope = rememberCoroutineScope()

    val activity = (LocalContext.current as Activity)
    val vm = koinViewModel<MainViewModel>()

    // The State object itself is kept, not only the delegate below, so it can be passed to
    // OnHomeCreatedReference; writes from there and through sheetMode reach the same value.
    val sheetModeState = remember { mutableStateOf(MainViewSheetMode.NO_SHEET) }
    var sheetMode by sheetModeState
    // If there is no current back stack entry, the whole chain is null, and the effects below
    // treat that the same as a null result.
    val applySurveyResponse = rootNavController.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow<ApplySurveyResult?>(
            ApplySurveyResult::class.toString(),
            null,
        )?.collectAsStateWithLifecycle()

    val applyResponse = rootNavController.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow<ApplyTunnelResult?>(
            ApplyTunnelResult::class.toString(),
            null,
        )?.collectAsStateWithLifecycle()

    // Each event overwrites the current mode, so a new redirection replaces whatever sheet is
    // open.
    ObserveAsEvents(vm.redirectionChannel.receiveAsFlow()) { sheetMode = it }
    val colors = AppColorsLocal.current
    LaunchedEffect(applySurveyResponse) {
        // The removal after this when runs for every outcome, including null or an unmatched
        // result, so a survey result is acted on at most once.
        when (val survey = applySurveyResponse?.value) {
            is ApplySurveyResult.Response -> localNavController.navigate(
                Destinations.Response.ResponseDetail(
                    survey.offerResponseId,
                ),
            )
            is ApplySurveyResult.RateApp -> vm.requestAppReview(activity)
            else -> Unit
        }

        // reset the state of survey selection in apply tunnel
        rootNavController.currentBackStackEntry?.savedStateHandle?.remove<Any>(
            ApplySurveyResult::class.toString(),
        )
    }

    // Unlike the survey result, this key is cleared only when navigation to My Responses or a
    // rating event actually happens.
    LaunchedEffect(applyResponse) {
        // popUpTo the graph's start destination leaves only that start entry below My Responses,
        // so back returns there.
        if (applyResponse?.value?.navigateToMyResponses == true) {
            localNavController.navigate(Destinations.Main.MyResponses) {
                popUpTo(localNavController.graph.findStartDestination().id)
            }
            // Cleared right away, so a later recomposition with the same result does not navigate
            // again, even when no rating event follows.
            rootNavController.currentBackStackEntry?.savedStateHandle?.remove<Any>(
                ApplyTunnelResult::class.toString(),
            )
        }
        // Example: navigateToMyResponses true and appRatingEvent null navigates, clears the key
        // above, then returns. With navigateToMyResponses false and appRatingEvent null, nothing
        // is removed and the result stays stored.
        when (applyResponse?.value?.appRatingEvent) {
            AppRatingEvent.SHOW_RATING_SHEET -> sheetMode = MainViewSheetMode.APP_RATING
            AppRatingEvent.START_IN_APP_REVIEW -> vm.requestAppReview(activity)
            else -> return@LaunchedEffect
        }
        // Reached only when one of the two rating branches ran.
        rootNavController.currentBackStackEntry?.savedStateHandle?.remove<Any>(
            ApplyTunnelResult::class.toString(),
        )
    }

    // The NavHost background repeats colors.secondary, so the area behind tab content matches the
    // Scaffold container.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            BottomBarNavigation(localNavController)
        },
        containerColor = colors.secondary,
        contentColor = colors.text,
    ) { innerPadding ->
        NavHost(
            navController = localNavController,
            startDestination = Destinations.Main,
            modifier = Modifier
                .fillMaxSize()
                .background(AppColorsLocal.current.secondary)
                .padding(innerPadding),
            builder = {
                mainNavGraph(
                    rootNavController = rootNavController,
                    navController = localNavController,
                    snackbarHostState = snackbarHostState,
                    navigateInBottomBar = { route: Any -> localNavController.navigate(route) },
                    goToAutoPromo = { sheetMode = MainViewSheetMode.AUTO_PROMO },
                    onHomeCreated = OnHomeCreatedReference(
                        coroutineScope, vm, localNavController, sheetModeState, rootNavController,
                    ),
                )
            },
        )
    }

    // sheetMode holds one value at a time, so at most one of these five sheets is visible.
    // Dismissing any of them returns to NO_SHEET.
    HWBottomSheet(
        visible = sheetMode == MainViewSheetMode.AUTO_PROMO,
        onDismissRequest = { sheetMode = MainViewSheetMode.NO_SHEET },
        content = {
            AutoPromoContent(
                onNavBackWithResult = { sheetMode = MainViewSheetMode.NO_SHEET },
            )
        },
    )


    // The content lambda's parameter is a close callback supplied by HWBottomSheet, passed
    // straight through as onClose.
    HWBottomSheet(
        onDismissRequest = { sheetMode = MainViewSheetMode.NO_SHEET },
        visible = sheetMode == MainViewSheetMode.TRACKING_CONSENT,
        content = {
            EvriLioScreen(onClose = it)
        },
    )

    HWBottomSheet(
        onDismissRequest = { sheetMode = MainViewSheetMode.NO_SHEET },
        visible = sheetMode == MainViewSheetMode.APP_UPDATE,
        content = {
            AppUpdateSheet(onClose = it)
        },
    )

    HWBottomSheet(
        onDismissRequest = { sheetMode = MainViewSheetMode.NO_SHEET },
        visible = sheetMode == MainViewSheetMode.APP_RATING,
        content = { onClose: () -> Unit ->
            AppRatingSheet(
                snackbarHostState = snackbarHostState,
                onClose = onClose,
            )
        },
    )

    // skipPartiallyExpanded opens this sheet fully with no half-height stop. The modal type is
    // read from the ViewModel each time the content composes.
    HWBottomSheet(
        onDismissRequest = { sheetMode = MainViewSheetMode.NO_SHEET },
        visible = sheetMode == MainViewSheetMode.OFFER_RESPONSE_FOLLOW_UP,
        skipPartiallyExpanded = true,
        content = {
            RedirectionModal(
                redirectionModalType = vm.redirectionModalType,
                navigateBack = { sheetMode = MainViewSheetMode.NO_SHEET },
            )
        },
    )
}
