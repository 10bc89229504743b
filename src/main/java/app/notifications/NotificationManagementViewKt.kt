/*
 * Builds the notification preferences screen. It has a top bar that scrolls the content back up
 * when tapped, an opt-in card shown while notifications are not authorized, and six switches, one
 * per remote or local notification type. All state comes from NotificationsManagementViewModel
 * flows collected into Compose state, so a change in the selected types or the authorization
 * status recomposes the switches. A lifecycle observer calls vm.refresh() on every resume,
 * including when the user returns from the system notification settings page opened by
 * openAppNotificationSettings. Switches accept input only while the status is AUTHORIZED.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import app.buttons.HWIconButton as AppIconButton
import app.modifier.withSystemBarPadding as screenInsetsPadding
import app.modifier.clickableOnceWithLabel
import app.settings.NotificationsManagementViewModel
import app.tracking2.Tracking
import app.ui2.OptinNotificationCard
import topbar.TopBarView
import app.vitae.LocalDimensions
import com.beldevan.android.R
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.core.models.device.RemoteNotificationType
import com.beldevan.android.repository.NotificationAuthorizationStatus
import com.beldevan.android.tracking.models.TrackingScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun NotificationManagement(rootNavController: NavController) {
    val vm: NotificationsManagementViewModel = koinViewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Tells the top bar whether the content below it has been scrolled
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    val lifecycleOwner = LocalLifecycleOwner.current
    // vm.types decides which switch shows as checked; its elements are compared against both
    // RemoteNotificationType and LocalNotificationType values, so one collection serves remote and
    // local items alike.
    val uiSelectedTypes by vm.types.collectAsState()
    // selectedTypes is kept as the State holder rather than read through a delegate, so the two
    // toggles built under remember receive the holder itself, not a snapshot of the set taken when
    // they were created.
    val selectedTypes = vm.selectedTypes.collectAsState()
    val authorisationStatus by vm.authorizationStatus.collectAsState()
    // Read once per composition and used only as a format argument in the job-search reminder
    // description.
    val firstName = vm.firstName
    Tracking.instance.logScreenViewComposable(
        screen = TrackingScreen.NOTIFICATION_MANAGEMENT
    )
    // Keyed on vm only, so the observer is registered once for this view model and removed when
    // the screen leaves composition; without onDispose every visit would leave another observer on
    // the lifecycle and repeat the refresh calls.
    DisposableEffect(vm) {
        val notificationTypeStateObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME-> {
                    vm.refresh()
                }
                else-> {}
            }
        }
        // Adding an observer to a lifecycle that is already resumed replays ON_CREATE, ON_START
        // and ON_RESUME to it, so refresh also runs once right after the screen first appears, not
        // only on later resumes.
        lifecycleOwner.lifecycle.addObserver(notificationTypeStateObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(notificationTypeStateObserver)
        }
    }
    Column(Modifier.fillMaxSize().screenInsetsPadding()) {
        TopBarView(
            modifier = Modifier.clickableOnceWithLabel(stringResource(R.string.title_notification_management)) {
                // animateScrollTo suspends, so the click launches it in the remembered scope; for
                // example, from a scroll offset of 640 a tap animates back to 0, which flips
                // isScrolled to false and changes the top bar's look.
                scope.launch { scrollState.animateScrollTo(0) }
            },
            navigationIcon = {
                AppIconButton(
                    onClick = { rootNavController.popBackStack() }
                ) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            title = stringResource(R.string.title_notification_management),
            isScrolled = isScrolled,
        )

        Column(
            Modifier
                .verticalScroll(scrollState)
                .padding(
                    start = LocalDimensions.current.spacingHuge,
                    top = LocalDimensions.current.spacingL,
                    end = LocalDimensions.current.spacingHuge
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any status other than AUTHORIZED shows the card.
            if (authorisationStatus != NotificationAuthorizationStatus.AUTHORIZED) {
                // The close icon is hidden and both opt-in and opt-out callbacks only call
                // refresh, so the card leaves the screen only when authorisationStatus becomes
                // AUTHORIZED on a later recomposition.
                OptinNotificationCard(
                    onTapClose = { },
                    onTapToOptIn = {
                        vm.refresh()
                    },
                    onTapToOptOut = {
                        vm.refresh()
                    },
                    showCloseIcon = false,
                )
            }

            // Each switch's checked state comes from vm.types. The follow-up and job-search
            // reminder switches go through their toggles, which track the change, or open the
            // system settings when the type's channel is blocked (vm.selectedTypes).
            val enableJobRecommendationsNotification =
                uiSelectedTypes.any { it == RemoteNotificationType.PUSH_OFFER }
            // Each item's enabled flag is true when vm.types contains that item's type, while
            // enabledToggle is the same for all six items; with any status other than AUTHORIZED,
            // for example a denied one, every switch still shows its checked state but ignores
            // taps.
            NotificationSettingItem(
                title = stringResource(R.string.label_see_job_offers),
                description = stringResource(R.string.message_see_job_offers_notification),
                onStatusChanged = { newStatus ->
                    vm.toggleNotificationType(type = RemoteNotificationType.PUSH_OFFER, newStatus)
                },
                enabledToggle = authorisationStatus == NotificationAuthorizationStatus.AUTHORIZED,
                enabled = enableJobRecommendationsNotification,
            )

            val enableReappliedCvNotification =
                uiSelectedTypes.any { it == RemoteNotificationType.OFFER_RESPONSE_FOLLOW_UP }
            // This item and the job-search reminder pass a remembered toggle object instead of a
            // lambda; remember is keyed on vm and context, so a new context builds a new toggle,
            // but a change in the selected types does not.
            NotificationSettingItem(
                title = stringResource(R.string.label_heading_about_outcome_of_applic),
                description = stringResource(R.string.message_get_info_about_outcome_of_applic),
                onStatusChanged = remember(vm, context) { RemoteNotificationToggle(vm, selectedTypes, context) },
                enabledToggle = authorisationStatus == NotificationAuthorizationStatus.AUTHORIZED,
                enabled = enableReappliedCvNotification,
            )

            val enableEmployerViewNotification =
                uiSelectedTypes.any { it == RemoteNotificationType.RESUME_VIEW }
            NotificationSettingItem(
                title = stringResource(R.string.label_employer_view_notification),
                description = stringResource(R.string.message_employer_view_notification),
                onStatusChanged = { newStatus ->
                    vm.toggleNotificationType(type = RemoteNotificationType.RESUME_VIEW, newStatus)
                },
                enabledToggle = authorisationStatus == NotificationAuthorizationStatus.AUTHORIZED,
                enabled = enableEmployerViewNotification,
            )

            val enableApplyReminderSameDayNotification =
                uiSelectedTypes.any { it == LocalNotificationType.ONE_DAY_AFTER_APPLY }
            NotificationSettingItem(
                title = stringResource(R.string.label_apply_reminder_same_day_notification),
                description = stringResource(R.string.message_apply_reminder_same_day_notificatio),
                onStatusChanged = { newStatus ->
                    vm.toggleNotificationType(type = LocalNotificationType.ONE_DAY_AFTER_APPLY, newStatus)
                },
                enabledToggle = authorisationStatus == NotificationAuthorizationStatus.AUTHORIZED,
                enabled = enableApplyReminderSameDayNotification,
            )

            val enableJobSearchReminderSameDayNotification =
                uiSelectedTypes.any { it == LocalNotificationType.ONE_DAY_WITHOUT_APPLY }
            // Same remembered-toggle pattern as the follow-up item, with firstName filled into the
            // description string.
            NotificationSettingItem(
                title = stringResource(R.string.label_job_search_reminderSame_day_notification),
                description = stringResource(R.string.message_job_search_reminderSame_day_notification, firstName),
                onStatusChanged = remember(vm, context) { LocalNotificationToggle(vm, selectedTypes, context) },
                enabledToggle = authorisationStatus == NotificationAuthorizationStatus.AUTHORIZED,
                enabled = enableJobSearchReminderSameDayNotification,
            )

            val enableJobRecommendationsSameDayNotification =
                uiSelectedTypes.any { it == LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK }
            // showIcon is passed explicitly here, but true is already the default, which the first
            // five items rely on.
            NotificationSettingItem(
                title = stringResource(R.string.label_job_recommendations_same_day_notification),
                description = stringResource(R.string.message_job_recommendations_same_day_notification),
                onStatusChanged = { newStatus ->
                    vm.toggleNotificationType(type = LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK, newStatus)
                },
                showIcon = true,
                enabledToggle = authorisationStatus == NotificationAuthorizationStatus.AUTHORIZED,
                enabled = enableJobRecommendationsSameDayNotification,
            )

            val enableUploadCvNotification =
                uiSelectedTypes.any { it == LocalNotificationType.OPTIN_CV }
            // With showIcon false this last item draws only its row, with no IconContainer below
            // it.
            NotificationSettingItem(
                title = stringResource(R.string.label_resume_upload_notification),
                description = stringResource(R.string.message_resume_upload_notification),
                onStatusChanged = { newStatus ->
                    vm.toggleNotificationType(type = LocalNotificationType.OPTIN_CV, newStatus)
                },
                showIcon = false,
                enabledToggle = authorisationStatus == NotificationAuthorizationStatus.AUTHORIZED,
                enabled = enableUploadCvNotification,
            )
        }
    }
}

/**
 * Opens this app's page in the system notification settings; any change the user makes there
 * reaches the screen only through the refresh run on its next resume.
 */
fun openAppNotificationSettings(context: Context) {
    val intent = Intent().apply {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // Needed because the context may not be an Activity; starting an activity from a
        // non-Activity context without this flag throws.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // EXTRA_APP_PACKAGE chooses which app's settings page opens, and packageName points it at
        // this app.
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }
    context.startActivity(intent)
}
