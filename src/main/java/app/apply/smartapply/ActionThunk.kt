/*
 * Runs one stored action when called with no arguments. The constructor's integer picks a branch,
 * and that branch casts the stored target to the type it needs, so a kind paired with a target of
 * the wrong type throws ClassCastException only when invoked. Each branch returns whatever its
 * call returns, or Unit where it only launches coroutines. Branches 2 and 11 start coroutines and
 * return before that work finishes.
 */
package app.apply.smartapply

import Jc.W_2
import androidx.lifecycle.viewModelScope
import animation.AnimatedFloatState
import app.firebase.FirebaseRedirector
import app.home.HomeViewModel
import app.milenia.summary.LoadResumeDataCoroutine
import app.milenia.summary.ResumeSummaryViewModel
import app.onboarding.ui.OnboardingScreens
import app.profile.MyBookmarksViewModel
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.search.filters.SearchFiltersSheetViewModel
import app.settings.NotificationsManagementViewModel
import app.settings.OptInNotificationCoroutine
import app.settings.OptInNotificationCoroutine2
import app.support.CoroutineScopeFactory
import app.tracking2.FilterTracking
import com.appsflyer.internal.AFd1iSDK
import com.beldevan.android.tracking.models.TrackingNotificationAuthorizationSource
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.search.filters.SearchFilterType
import coroutines.CoroutineLauncher
import experience.ExperienceCallback
import snackbar.SnackbarState
import viewmodel.profile.responses.ResponseDetailViewModel

/**
 * No-argument action; [kind] selects which action runs on [target].
 */
class ActionThunk(
    private val kind: Int,
    private val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind other than 0 to 11, negatives included, falls through to the redirect branch at
        // the end.
        return when (kind) {
            // Passes the tunnel's apply state as it is at the moment of the call.
            0 -> FirebaseRedirector.handle((target as ApplyTunnelViewModel).applyState.value)
            1 -> (target as MyBookmarksViewModel).loadPage(null)
            2 -> {
                val vm = target as ResumeSummaryViewModel
                // Because the launch uses the view model's own scope, the load is cancelled when
                // that view model is cleared.
                CoroutineLauncher.launch(
                    scope = vm.viewModelScope,
                    context = null,
                    start = null,
                    block = LoadResumeDataCoroutine(vm, null)
                )
                Unit
            }
            3 -> (target as ExperienceCallback).onResult(false)
            // The size comes back boxed as Any?; for example, a three-element list gives 3.
            4 -> (target as List<*>).size
            5 -> (target as SnackbarState).dismiss()
            6 -> (target as AnimatedFloatState).currentValue.toFloat()
            7 -> AFd1iSDK.a(target as AFd1iSDK)
            8 -> (target as ResponseDetailViewModel).refreshResponse(true)
            9 -> (target as HomeViewModel).optInNotification()
            10 -> {
                // The tracking event is sent before the reset, even if the cast below then fails.
                FilterTracking.trackFilterOpened("side-panel")
                (target as SearchFiltersSheetViewModel).resetFilter(
                    SearchFilterType.SECTORS
                )
            }
            11 -> {
                val notificationsViewModel = target as NotificationsManagementViewModel
                // Tracking runs synchronously, before either coroutine is launched.
                OnboardingScreens.trackNotificationAuthorized(
                    TrackingNotificationAuthorizationSource.NOTIFICATION_SETTINGS
                )
                // Each coroutine gets its own scope from CoroutineScopeFactory. The two run
                // independently, so they have no set order.
                CoroutineLauncher.launch(
                    scope = CoroutineScopeFactory.createScope(W_2.a),
                    context = null,
                    start = null,
                    block = OptInNotificationCoroutine(notificationsViewModel, null)
                )
                CoroutineLauncher.launch(
                    scope = CoroutineScopeFactory.createScope(W_2.a),
                    context = null,
                    start = null,
                    block = OptInNotificationCoroutine2(notificationsViewModel, null)
                )
                Unit
            }
            else -> {
                // A null target gives AppStart, 42 gives OpenCompanyDetail(42), and any non-Int
                // target throws.
                val companyId = target as Int?
                val action = companyId?.let {
                    RedirectionAction(RedirectionActionType.OpenCompanyDetail(it))
                } ?: RedirectionAction(RedirectionActionType.AppStart)
                FirebaseRedirector.handle(action)
            }
        }
    }
}
