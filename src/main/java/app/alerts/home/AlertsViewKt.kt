package app.alerts.home

import alerts.AlertsViewModel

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

import buttons.BottomButtons
import app.buttons.HWIconButton as HwIconButton

import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

import divider.HWDivider as HwDivider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import list.AlertsListView

import modifier.bottomInsetPadding
import modifier.clickableNoRipple

import org.koin.androidx.compose.koinViewModel

import snackbar.HwSnackbarHostState

import app.vitae.LocalDimensions as LocalSpacing

import topbar.TopBarView

import ui.screenBackground
import ui.screenPadding

/**
 * composable which displays the alerts list view
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongMethod")
fun AlertsView(rootNavController: NavHostController, snackbarHostState: HwSnackbarHostState) {
  // Captured once so the non-composable callbacks below can still read snackbar strings.
  val context = LocalContext.current
  // Tied to this composable, so the title-bar scroll is cancelled when the screen leaves
  // composition.
  val coroutineScope = rememberCoroutineScope()
  // dependencies injection
  val viewModel = koinViewModel<AlertsViewModel>()
  // remember(viewModel) keeps the same flow across recompositions, so collectAsState does not
  // resubscribe on every pass.
  val alerts by remember(viewModel) { viewModel.alerts }.collectAsState()
  val isUserLoggedIn by remember(viewModel) { viewModel.isUserLoggedIn }.collectAsState()
  val showWelcome by viewModel.showWelcome.collectAsState()
  val listState = rememberLazyListState()

  // whether the alerts list is scrolled down
  val isScrolled by remember {
    // Recomputed only when alerts or the first visible index change; an empty list never counts as
    // scrolled, even if the old index was above 0.
    derivedStateOf {
      alerts.isNotEmpty() && listState.firstVisibleItemIndex > 0
    }
  }

  val isRefreshing by viewModel.isRefreshing.collectAsState()

  // The indicator follows isRefreshing from the view model; onRefresh only starts the reload and
  // reports a failure in a snackbar.
  val refreshState = rememberPullRefreshState(
    refreshing = isRefreshing,
    onRefresh = {
      CoroutineScope(Dispatchers.Main).launch {
        refreshAlertsSuspend(viewModel, context, snackbarHostState)
      }
    }
  )
  Column(
    Modifier
      .screenBackground()
      .screenPadding()
      .fillMaxSize()
  ) {
    val title = stringResource(R.string.program_module_title)
    TopBarView(
      Modifier.clickableNoRipple(null) {
        coroutineScope.launch {
          scrollToTopSuspend(listState)
        }
      },
      {
        HwIconButton(onClick = { rootNavController.popBackStack() }) {
          Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
      },
      title,
      isScrolled = isScrolled
    )
    /**
     * alert creation welcome view
     */
    if (showWelcome) {
      // While the welcome view is shown, neither the list nor the pull-to-refresh box is composed,
      // so refresh is not available.
      AlertCreationWelcomeAlertView(
        { rootNavController.navigate(AlertsNavigationConstants.ADD) },
        { rootNavController.popBackStack() }
      )
    }
    /**
     * else display alerts list
     */
    else{
      // pullRefresh wraps both the empty view and the list, so the same refresh state serves both.
      Box(
        modifier = Modifier
          .pullRefresh(refreshState)
          .fillMaxSize()
      ) {
        // With no alerts, only the empty view with its create action is shown, without the list,
        // divider or bottom button.
        if (alerts.isEmpty()) {
          AlertsNullView(onClick = { rootNavController.navigate(AlertsNavigationConstants.ADD) })
        } else {
          Column {
            // Edit and details routes are the base route plus "/id"; an alert with a null id shows
            // the generic error snackbar instead of navigating.
            AlertsListView(
              alerts = alerts,
              isLoggedIn = isUserLoggedIn,
              onEditAlert = { alert ->
                alert.id?.let { id -> rootNavController.navigate("${AlertsNavigationConstants.ADD}/$id") }
                  ?: showErrorMessage(context, snackbarHostState)
              },
              onDetailsClick = { alert ->
                alert.id?.let { id -> rootNavController.navigate("${AlertsNavigationConstants.DETAILS}/$id") }
                  ?: showErrorMessage(context, snackbarHostState)
              },
              onChangeAlertStatus = { status, alert ->
                CoroutineScope(Dispatchers.Main).launch {
                  // The switch position is passed as the new status; the view model call decides
                  // whether it sticks.
                  alertStatusToggleSuspend(status, alert, viewModel, context, snackbarHostState)
                }
              },
              onDeleteAlert = { id ->
                alertDeleteSuspend(id, viewModel, context, snackbarHostState)
              },
              onCreateAlert = { rootNavController.navigate(AlertsNavigationConstants.ADD) },
              onReload = {
                CoroutineScope(Dispatchers.Main).launch {
                  // Reload goes straight to the repository load, with no error snackbar on this
                  // path.
                  alertsLoadSuspend(viewModel)
                }
              },
              listState = listState,
            )
            HwDivider()

            // Form button
            val buttonText = stringResource(R.string.create_alert_button_title)
            val buttonIcon = painterResource(R.drawable.ic_add)
            val buttonStyle = HWButtonStyle.L_ALERT

            // bottom button to create alert
            BottomButtons(
              modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.low)
                .padding(top = LocalSpacing.current.low)
                .bottomInsetPadding(),
              alertText = buttonText,
              alertIcon = buttonIcon,
              style = buttonStyle,
              onClick = {
                rootNavController.navigate(AlertsNavigationConstants.ADD)
              }
            )
          }

        }
        // Drawn last in the Box so it sits over the top of the list or empty view.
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
  // Not suspending, so click lambdas can call it directly; it starts its own main-thread coroutine
  // to show the snackbar.
  CoroutineScope(Dispatchers.Main).launch {
    errorMessageSnackbarSuspend(snackbarHostState, context)
  }
}
