/*
 * Builds the alerts home screen and the shared error snackbar helper. AlertsView reads alerts,
 * login state, the preview flag and the loading flag from a Koin-provided view model as Compose
 * state. A logged-out user sees sign-up and login buttons. A logged-in user gets a pull-to-refresh
 * area that holds either an empty state or the alert list with a create button. List actions go to
 * the suspend helpers in this package, which report failures through showErrorMessage.
 */
package app.alerts.home

import alerts3.AlertsHomeViewModel as AlertsViewModel
import alerts.AlertsScreen
import androidx.compose.foundation.layout.statusBarsPadding
import app.modifiers.screenContainer
import app.buttons.HWButton
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.core.models.auth.SignUpOrigin

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import app.buttons.HWIconButton as HwIconButton

import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

import divider.HWDivider as HwDivider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


import modifiers.bottomBarPadding as bottomInsetPadding
import modifiers.noRippleClickable as clickableNoRipple

import org.koin.androidx.compose.koinViewModel

import snackbar.HwSnackbarHostState

import app.vitae.LocalDimensions as LocalSpacing

import topbar.TopBarView


/**
 * composable which displays the alerts list view
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongMethod")
fun AlertsView(rootNavController: NavHostController, snackbarHostState: HwSnackbarHostState) {
  val context = LocalContext.current
  val coroutineScope = rememberCoroutineScope()
  // dependencies injection
  val viewModel = koinViewModel<AlertsViewModel>()
  // remember(viewModel) keeps the same flow across recompositions, so collectAsState subscribes
  // again only if the view model changes.
  val alerts by remember(viewModel) { viewModel.alerts }.collectAsState()
  val isUserLoggedIn by remember(viewModel) { viewModel.isLoggedIn }.collectAsState()
  // The welcome branch depends only on login state, so a logged-out user never sees the list, even
  // when alerts are loaded.
  val showWelcome = !isUserLoggedIn
  // The collected isEmpty value is used as the preview-dismissed flag, so the preview shows while
  // it is false.
  val previewDismissed by viewModel.isEmpty.collectAsState()
  val listState = rememberLazyListState()

  // whether the alerts list is scrolled down
  val isScrolled by remember {
    // Recomputed only when alerts or the first visible index change, so the top bar recomposes
    // only when the result flips; for example, index 0 gives false, and index 3 with a non-empty
    // list gives true.
    derivedStateOf {
      alerts.isNotEmpty() && listState.firstVisibleItemIndex > 0
    }
  }

  val isRefreshing by viewModel.isLoading.collectAsState()

  // The refreshing state comes from the view model's isLoading flag, so the indicator stops only
  // when the view model clears that flag.
  val refreshState = rememberPullRefreshState(
    refreshing = isRefreshing,
    onRefresh = {
      CoroutineScope(Dispatchers.Main).launch {
        // Runs on its own main-thread scope rather than the composition scope, so leaving the
        // screen does not cancel a refresh that has already started.
        refreshAlertsSuspend(viewModel, context, snackbarHostState)
      }
    }
  )
  Column(
    Modifier
      .screenContainer()
      .statusBarsPadding()
  ) {
    val title = stringResource(R.string.program_module_title)
    TopBarView(
      Modifier.clickableNoRipple(null) {
        // Uses the composition scope, so the scroll animation is cancelled if the screen leaves
        // composition.
        coroutineScope.launch {
          scrollToTopSuspend(listState)
        }
      },
      navigationIcon = {
        HwIconButton(onClick = { rootNavController.popBackStack() }) {
          Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
      },
      title = title,
      isScrolled = isScrolled
    )
    /**
     * alert creation welcome view
     */
    if (showWelcome) {
      AuthButtons(
        { rootNavController.navigate(Destinations.Auth.CreateAccountWithoutEmail(SignUpOrigin.SIGN_UP_ALERTS)) },
        { rootNavController.navigate(Destinations.Auth.LoginView(false)) }
      )
    }
    /**
     * else display alerts list
     */
    else{
      Box(
        modifier = Modifier
          .pullRefresh(refreshState)
          .fillMaxSize()
      ) {
        if (alerts.isEmpty()) {
          // Its button opens the upsert destination with a null id, the same target as the bottom
          // create button.
          showEmptyAlerts(onTapNewAlert = { rootNavController.navigate(Destinations.Alert.UpsertAlert(false, null, false)) })
        } else {
          Column {
            // Edit and result actions navigate only when the alert has an id; otherwise they show
            // the error snackbar. Dismissing the preview starts an offers fetch on the IO
            // dispatcher, and its result is not handled here.
            AlertsScreen(
              alertsList = alerts,
              showPreview = !previewDismissed,
              setDismissPreview = { CoroutineScope(Dispatchers.IO).launch { viewModel.alertsRepository.fetchOffers() } },
              onBack = { rootNavController.popBackStack() },
              onTapEditAlert = { alert ->
                alert.alertId?.let { id -> rootNavController.navigate(Destinations.Alert.UpsertAlert(false, id, false)) }
                  ?: showErrorMessage(context, snackbarHostState)
              },
              onTapResultOffers = { alert ->
                alert.alertId?.let { id -> rootNavController.navigate(Destinations.Alert.AlertResultOffers(id)) }
                  ?: showErrorMessage(context, snackbarHostState)
              },
              onChangeActiveStatus = { alert, status ->
                CoroutineScope(Dispatchers.Main).launch {
                  // Launched on a new main-thread scope, so the switch callback returns at once
                  // while the status change runs.
                  alertStatusToggleSuspend(status, alert, viewModel, context, snackbarHostState)
                }
              },
              // The list hands back the index of the confirmed row; the delete takes that alert's id.
              onDismissAlert = { index ->
                alertDeleteSuspend(alerts.getOrNull(index)?.alertId, viewModel, context, snackbarHostState)
              },
              listState = listState,
            )
            HwDivider()

            // Form button
            val buttonText = stringResource(R.string.create_alert_button_title)
            val buttonIcon = painterResource(R.drawable.ic_add)
            val buttonStyle = HWButtonStyle.L_ALERT

            // bottom button to create alert
            HWButton(
              modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.spacingL)
                .padding(top = LocalSpacing.current.spacingL)
                .bottomInsetPadding(),
              text = buttonText,
              leadingIcon = buttonIcon,
              style = buttonStyle,
              onClick = {
                rootNavController.navigate(Destinations.Alert.UpsertAlert(false, null, false))
              }
            )
          }

        }
        // Placed last in the Box so it draws above the list, centred at the top and driven by the
        // same flag as refreshState.
        PullRefreshIndicator(
          isRefreshing,
          refreshState,
          Modifier.align(Alignment.TopCenter),
        )
      }
    }
  }
}

/**
 * display an error snackbar
 */
fun showErrorMessage(
  context: Context,
  snackbarHostState: HwSnackbarHostState,
) {
  // A plain function, so non-suspend callbacks can call it; it launches the snackbar on a new
  // main-thread scope and returns immediately.
  CoroutineScope(Dispatchers.Main).launch {
    errorMessageSnackbarSuspend(snackbarHostState, context)
  }
}
