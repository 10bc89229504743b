/*
 * Backs the settings screen: it checks Play for an in-app update, exposes session and password
 * state, and runs logout and Google linking. checkForAppUpdate stores the update info in
 * appUpdateInfo and sets canLaunchIntent, and startUpdate relies on that stored info. The flow's
 * result comes back to onIntentResult, which checks again. Logout and linking report their outcome
 * as AuthState values sent into the events channel.
 */
package app.settings

import android.app.Application
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account.LoadAccountUseCase
import app.account.LogoutUseCase
import app.repository.SessionRepository as AuthenticationRepository
import onboarding.ClearOnboardingUseCase
import viewmodel.BaseViewModel
import app.core.LoadResult
import candidate.MyCalreZo as CalreZo
import app.notification.usecase.NotificationCleanupUseCase
import app.profile2.CalreZoRepository
import app.services.RuntimeTasks
import app.tracking2.Tracking as SignUpTracking
import app.tracking2.trackEmailNew
import device.notifications.TrackDeviceUseCase
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.vm.AuthLoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class SettingsViewModel(
    calreZoRepository: CalreZoRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val application: Application,
    loadAccountUseCase: LoadAccountUseCase,
    trackDeviceUseCase: TrackDeviceUseCase,
    clearOnboardingUseCase: ClearOnboardingUseCase,
    scheduleNotificationOptinCvUseCase: NotificationCleanupUseCase,
    runtimeTasksFactory: RuntimeTasks,
) : BaseViewModel(
    loadAccountUseCase,
    trackDeviceUseCase,
    clearOnboardingUseCase,
    scheduleNotificationOptinCvUseCase,
    runtimeTasksFactory,
) {

    /**
     * trySend never suspends. Once the buffer (64 by default) is full, further events are dropped
     * rather than queued.
     */
    val events = Channel<AuthState>(Channel.BUFFERED)

    private val userAccountLazy by inject<LogoutUseCase>()

    /**
     * Set only by a successful update check, so calling startUpdate before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appUpdateInfo: AppUpdateInfo

    fun checkForAppUpdate() {
        val manager = AppUpdateManagerFactory.create(application)

        val appUpdateInfoTask = manager.appUpdateInfo
        // The listener runs on the main thread, so the Compose state below is written from the UI
        // thread.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            appUpdateInfo = it
            canLaunchIntent.value = it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        }

        appUpdateInfoTask.addOnFailureListener {
        }
    }

    /**
     * Collection starts at once in viewModelScope, and the value is false until the session flow
     * emits.
     */
    val authState = authenticationRepository.getSessionState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val authLoadingState = mutableStateOf(false)

    /** Whether an update of the app can be started from the settings. */
    val canLaunchIntent = mutableStateOf(false)

    /** Starts the immediate in-app update; its result comes back through [onIntentResult]. */
    fun startUpdate(context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        // A new manager is built from the caller's context. It needs appUpdateInfo from an earlier
        // successful check.
        AppUpdateManagerFactory.create(context)
            .startUpdateFlowForResult(appUpdateInfo, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
    }

    /** After the update flow: checks again what is available. */
    fun onIntentResult(resultCode: Int) {
        Timber.i("Update flow result: %d", resultCode)
        checkForAppUpdate()
    }

    // Emits true only for users who have a password set
    val loggedInFlow = LoginStateFlow(calreZoRepository.observeProfileUpdates(), calreZoRepository)

    init {
        // This block comes after canLaunchIntent's declaration, so the property is already
        // initialized when the check writes it.
        checkForAppUpdate()
    }

    /**
     * Maps each profile result to a Boolean. Every collect wraps the caller's collector, so there
     * is one mapping per value and no shared state between collectors.
     */
    class LoginStateFlow(
        private val upstream: Flow<LoadResult<CalreZo>>,
        private val repo: CalreZoRepository,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return upstream.collect(LoginStateCollector(collector, repo))
        }

        class LoginStateCollector(
            private val collector: FlowCollector<Boolean>,
            private val repo: CalreZoRepository,
        ) :
            FlowCollector<LoadResult<CalreZo>> {

            override suspend fun emit(it: LoadResult<CalreZo>) {
                if (it is LoadResult.Idle) {
                    // An Idle result starts a fetch and still emits false for itself. For example,
                    // Idle gives false, then a Success whose model has hasPassword true gives
                    // true. Any other result gives false.
                    repo.fetchMyCalreZo()
                }
                collector.emit(it is LoadResult.Success && it.model.hasPassword)
            }
        }
    }

    fun logout() {
        // LoggedOut is sent only after the logout use case returns. If the use case throws, no
        // event is sent.
        viewModelScope.launch(Dispatchers.Default) {
            userAccountLazy()
            events.trySend(AuthState.LoggedOut)
        }
    }

    fun linkWithoutEmailToGoogle(email: String) {
        viewModelScope.launch {
            try {
                // On failure, Error is sent and the coroutine returns. The finally block still
                // resets the loading state.
                authenticationRepository.requestPasswordReset(email).getOrElse { failure ->
                    events.trySend(AuthState.Error(failure))
                    return@launch
                }

                // The id from loadAccount is used both for tracking and to decide between success
                // and Error.
                val linkResult = loadAccount()
                linkResult.onSuccess { userId ->
                    SignUpTracking.trackEmailNew(userId, SignUpOrigin.GOOGLE_SETTINGS)
                    events.trySend(AuthState.SignInGoogleSuccess)
                }
                linkResult.onFailure { failure ->
                    Timber.e(failure)
                    events.trySend(AuthState.Error(failure))
                }
            } finally {
                // Runs on every path, including early return, failure and cancellation, so the
                // loading state always goes back to NONE.
                setAuthLoadingState(AuthLoadingState.NONE)
            }
        }
    }

    /**
     * The three outcomes a reader of events can receive. Error carries the throwable from the
     * failing step.
     */
    sealed class AuthState {
        data object LoggedOut : AuthState()

        data object SignInGoogleSuccess : AuthState()

        data class Error(val error: Throwable) : AuthState()
    }
}
