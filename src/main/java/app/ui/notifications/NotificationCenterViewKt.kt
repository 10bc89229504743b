/*
 * Renders the notification center screen in Compose: a top bar, a pull-to-refresh area and a
 * bottom-sheet menu. All data comes from a Koin-provided view model whose flows are collected as
 * Compose state. The authorization status picks the body first (a permission prompt when it is
 * DENIED or UNKNOWN), and the loaded list picks it second (a list or an empty state). User actions
 * such as refresh, delete, open, read all and update permissions call back into the view model and
 * report failures through the shared snackbar host. The top-bar menu button only sets a local
 * flag, and the bottom sheet reads that flag to decide whether it is shown.
 */
package app.ui.notifications

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.dialog.HWBottomSheet
import app.buttons.HWIconButton
import com.beldevan.android.R
import com.beldevan.android.core.models.notifications.NotificationCenterItemType
import com.beldevan.android.repository.NotificationAuthorizationStatus
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingScreen
import components.NotificationEmptyState
import app.permissions.NotificationPermissionPrompt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications2.NotificationList
import app.contextmenu.ContextualMenuItem
import app.contextmenu.ContextualMenuItems
import app.notification.model.NotificationItem as NotificationCenterItem
import modifiers.noRippleClickable
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as AppSnackbarHostState
import app.core.LoadResult as UiState
import timber.log.Timber
import topbar.TopBarView
import app.tracking2.Tracking as Tracker
import vm.notifications.NotificationCenterViewModel

/**
 * Uses a new main-dispatcher scope rather than a composition scope, so callers need no scope of
 * their own and the snackbar call is not cancelled when this screen leaves composition.
 */
fun showErrorSnackbar(context: Context, snackbarHostState: AppSnackbarHostState) {
    CoroutineScope(Dispatchers.Main).launch {
        snackbarHostState.showError(context)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationCenter(
    rootNavController: NavController,
    snackbarHostState: AppSnackbarHostState,
    goToMyProfile: () -> Unit,
) {
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    val viewModel: NotificationCenterViewModel = koinViewModel()

    val notificationsState by viewModel.notificationsState.collectAsState()
    val notificationAuthorizationStatus by viewModel.authorizationStatus.collectAsState()
    // Keyed on the view model, so the same flow instance is collected across recompositions and is
    // looked up again only if the view model changes.
    val hasUnvisitedNotifications by remember(viewModel) { viewModel.hasUnviewedFlow }.collectAsState()
    // These two holders are read through .value inside the bottom-sheet content, so only that
    // content depends on them.
    val isLoadingReadAllButton = viewModel.isReadingAll
    val isUpdatingPermissions = viewModel.isUpdatingPermissions
    val readAllButtonEnabled = viewModel.unviewedFlow.collectAsState()
    val updatePermissionsButtonEnabled = viewModel.updatePermissionsButtonEnabled.collectAsState()

    // Recomputed only when the list state or the authorization status changes. It is true only
    // when the status is neither DENIED nor UNKNOWN and the list has at least one item; for
    // example, three items with status DENIED gives false and hides the menu button. It repeats
    // the conditions used for the body below, so both places must change together.
    val isNotificationListDisplayed = remember(notificationsState, notificationAuthorizationStatus) {
        mutableStateOf(
            notificationAuthorizationStatus != NotificationAuthorizationStatus.DENIED
                    && notificationAuthorizationStatus != NotificationAuthorizationStatus.UNKNOWN
                    && !notificationsState.valueOrNull().isNullOrEmpty()
        )
    }

    // Starts false. The top-bar button sets it to true and the sheet's dismiss callback sets it
    // back to false.
    val isContextualMenuVisible = remember { mutableStateOf(false) }

    Tracker.TrackScreen(TrackingScreen.NOTIFICATION_CENTER)

    // The indicator spins for any Loading state, not just one started by a pull gesture.
    val isPullToRefreshing = notificationsState is UiState.Loading

    // Runs in viewModelScope, so the refresh continues if the screen leaves composition. A
    // non-null exception in the returned result is logged and turned into an error snackbar, and
    // success shows nothing.
    val refreshAction = remember<() -> Unit>(viewModel, context, snackbarHostState) {
        {
            viewModel.viewModelScope.launch {
                val error = viewModel.refresh().exceptionOrNull()
                if (error != null) {
                    Timber.e(error)
                    showErrorSnackbar(context, snackbarHostState)
                }
            }
        }
    }
    val pullToRefreshState = rememberPullRefreshState(isPullToRefreshing, refreshAction)

    // derivedStateOf triggers recomposition only when the boolean flips. Going from index 0 to 1
    // flips it to true, while going from 1 to 5 triggers nothing.
    val isListScrolled by remember {
        derivedStateOf { scrollState.firstVisibleItemIndex > 0 }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        val title = stringResource(2131755659)
        // Tapping the top bar jumps to the first item without animation.
        val scrollToTop = remember<() -> Unit>(coroutineScope, scrollState) {
            {
                coroutineScope.launch {
                    scrollState.scrollToItem(0)
                }
            }
        }
        TopBarView(
            modifier = Modifier.noRippleClickable(null, scrollToTop),
            title = title,
            actions = {
                if (isNotificationListDisplayed.value) {
                    // Needs no keys because it only writes to the stable flag holder.
                    val showContextualMenu = remember {
                        { isContextualMenuVisible.value = true }
                    }
                    HWIconButton(onClick = showContextualMenu) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            },
            isScrolled = isListScrolled,
        )

        // The pull gesture is attached to the Box, so it works over every body: the list, the
        // empty state and the permission prompt.
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullToRefreshState)) {
            if (notificationAuthorizationStatus != NotificationAuthorizationStatus.DENIED && notificationAuthorizationStatus != NotificationAuthorizationStatus.UNKNOWN) {
                if (!notificationsState.valueOrNull().isNullOrEmpty()) {
                    // The list is non-empty here because of the check above, so the elvis fallback
                    // only narrows the type.
                    val notificationList = notificationsState.valueOrNull() ?: emptyList()
                    // On success it tracks a delete event, shows the deleted snackbar without
                    // waiting for it and returns true. On failure it shows the error snackbar and
                    // returns false. The Boolean is handed to NotificationList.
                    val confirmDeleteAction = remember<suspend (NotificationCenterItem) -> Boolean>(viewModel, context, snackbarHostState) {
                        { notification ->
                            val deleteResult = viewModel.deleteNotification(notification.notificationId)
                            if (deleteResult.exceptionOrNull() == null) {
                                Tracker.trackEvent(
                                    "notification_center_click",
                                    mapOf(TrackingParam.EVENT_INFO.value to "delete"),
                                    Tracker.allTrackers
                                )
                                CoroutineScope(Dispatchers.Main).launch {
                                    snackbarHostState.showNotificationDeleted(context)
                                }
                                true
                            } else {
                                showErrorSnackbar(context, snackbarHostState)
                                false
                            }
                        }
                    }
                    // Launched in the composition scope, so fetchItems is cancelled if the screen
                    // leaves composition.
                    val markAllAsVisited = remember<() -> Unit>(coroutineScope, viewModel) {
                        {
                            coroutineScope.launch {
                                viewModel.notificationRepository.fetchItems()
                            }
                        }
                    }
                    // Dispatches by item type. PUSH and WEEKLY are opened through the view model
                    // with the root nav controller, CV_VIEWED and RESPONSE_VIEWED go to the
                    // profile, and any other type is ignored.
                    val onNotificationClick = remember<(NotificationCenterItem) -> Unit>(viewModel, rootNavController, goToMyProfile) {
                        { notification ->
                            when (notification.type) {
                                NotificationCenterItemType.PUSH,
                                NotificationCenterItemType.WEEKLY -> viewModel.openNotification(rootNavController, notification)
                                NotificationCenterItemType.CV_VIEWED,
                                NotificationCenterItemType.RESPONSE_VIEWED -> goToMyProfile()
                                else -> Unit
                            }
                        }
                    }
                    // Arguments are positional, so their order must match NotificationList's
                    // parameter list.
                    NotificationList(
                        null,
                        notificationList,
                        scrollState,
                        confirmDeleteAction,
                        hasUnvisitedNotifications,
                        markAllAsVisited,
                        onNotificationClick
                    )
                } else {
                    NotificationEmptyState()
                }
            } else {
                // Reached when the status is DENIED or UNKNOWN, whatever the list holds.
                val onEnableNotifications = remember(viewModel) {
                    { viewModel.optInNotification() }
                }
                val onDismissPrompt = remember(viewModel) {
                    { viewModel.dismissPermissionPrompt() }
                }
                NotificationPermissionPrompt.Content(onEnableNotifications, onDismissPrompt, null, 0)
            }

            // Drawn last inside the Box, so it sits above whichever body is shown.
            PullRefreshIndicator(
                notificationsState is UiState.Loading,
                pullToRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }

    // Passed to the sheet as its dismiss callback, which clears the flag that opened it.
    val hideContextualMenu = remember {
        { isContextualMenuVisible.value = false }
    }
    // Placed outside the Column so it overlays the whole screen. With skipPartiallyExpanded set to
    // true, it opens straight to full height.
    HWBottomSheet(
        isContextualMenuVisible.value,
        hideContextualMenu,
        skipPartiallyExpanded = true,
        content = { onClose ->
            val readAllEntry = ContextualMenuItem(
                readAllButtonEnabled.value,
                isLoadingReadAllButton.value,
                painterResource(2131165373),
                stringResource(R.string.menu_option_read_all),
                remember<() -> Unit>(viewModel, coroutineScope, context, snackbarHostState, onClose) {
                    {
                        // onClose runs only after readAllNotifications returns, whether it failed
                        // or not, so the sheet stays open while its loading state shows. Because
                        // it uses the composition scope, the call is cancelled if the screen
                        // leaves composition.
                        coroutineScope.launch {
                            if (viewModel.readAllNotifications().isFailure) {
                                showErrorSnackbar(context, snackbarHostState)
                            }
                            onClose()
                        }
                    }
                }
            )
            val updatePermissionsEntry = ContextualMenuItem(
                updatePermissionsButtonEnabled.value,
                isUpdatingPermissions.value,
                painterResource(R.drawable.tracking_optin_check),
                stringResource(R.string.menu_option_opt_in),
                remember<() -> Unit>(viewModel, coroutineScope, context, snackbarHostState, onClose) {
                    {
                        // Follows the same order as the read-all entry: await the permission
                        // update, show an error snackbar on failure, then close the sheet.
                        coroutineScope.launch {
                            if (viewModel.updateNotificationPermissions().isFailure) {
                                showErrorSnackbar(context, snackbarHostState)
                            }
                            onClose()
                        }
                    }
                }
            )
            ContextualMenuItems(listOf(readAllEntry, updatePermissionsEntry))
        }
    )
}
