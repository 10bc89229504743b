/*
 * Drives the onboarding sign-up screen, which has three paths: no email, typed email and Google.
 * Each path creates the account through an injected use case, then loads the account, runs the
 * device step and ends in handleSignUpSuccess or handleSignUpError. Those two handlers write the
 * Finished and Error values of authState, which the UI reads along with the other Compose state
 * fields. Every path resets the loading state to NONE in a finally block, so it is cleared even
 * after a failure or cancellation.
 */
package app.onboarding2

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import app.account.requestGoogleServerAuthCode
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account.LoadAccountUseCase
import viewmodel.BaseViewModel as AuthViewModel
import logging.AppLogger
import app.notification.usecase.NotificationCleanupUseCase
import app.repository.OffersRepository
import app.repository.RemoteConfigRepository
import app.services.RuntimeTasks
import app.tracking2.Tracking
import app.tracking2.toTrackingMethod as authMethodName
import app.validation.StringValidators
import app.tracking2.trackEmailNew
import app.tracking2.trackLoginAfterSignUp
import app.tracking2.trackSignUpFailed
import app.onboarding.CreateAccountOnboardingUseCase
import app.onboarding.CreateAccountWithoutEmailUseCase
import app.onboarding.SocialSignUpUseCase
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.AuthLoadingState
import device.notifications.SubscribeAllNotificationsUseCase
import device.notifications.TrackDeviceUseCase
import kotlinx.coroutines.launch
import onboarding.ClearOnboardingUseCase
import onboarding.SaveOnboardingInMySearchUseCase
import org.koin.core.component.inject

/**
 * ViewModel du tunnel d'onboarding.
 */
class OnboardingTunnelViewModel(
    deviceRepository: OffersRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    loadAccountUseCase: LoadAccountUseCase,
    trackDeviceUseCase: TrackDeviceUseCase,
    clearOnboardingUseCase: ClearOnboardingUseCase,
    scheduleNotificationOptinCvUseCase: NotificationCleanupUseCase,
    runtimeTasksFactory: RuntimeTasks,
) : AuthViewModel(
    loadAccountUseCase,
    trackDeviceUseCase,
    clearOnboardingUseCase,
    scheduleNotificationOptinCvUseCase,
    runtimeTasksFactory
)  {
    /**
     * Starts as Form; the Google and no-email paths set it back to Form before they run, so an
     * earlier Error is cleared.
     */
    val authState = mutableStateOf<ViewState>(ViewState.Form)
    val email = mutableStateOf("")
    val notificationOptedIn = deviceRepository.observeArchived()
    /**
     * Compose recomputes this whenever email.value changes, so it is true only while the typed
     * text passes StringValidators.isValidEmail.
     */
    val stepState = derivedStateOf { StringValidators.isValidEmail(email.value) }
    /**
     * These are Koin lazy handles, so each use case is resolved on its first .value access and not
     * when the ViewModel is built.
     */
    val signUpLazy = inject<CreateAccountOnboardingUseCase>()
    val notificationOptInLazy = inject<SocialSignUpUseCase>()
    val clearOnboardingLazy = inject<SaveOnboardingInMySearchUseCase>()
    private val trackDeviceLazy = inject<SubscribeAllNotificationsUseCase>()
    private val loadAccountLazy = inject<CreateAccountWithoutEmailUseCase>()

    init {
        // The fetch runs once per ViewModel instance in viewModelScope, so it is cancelled if the
        // ViewModel is cleared before it ends.
        viewModelScope.launch {
            deviceRepository.fetchAllOffers()
        }
    }

    /**
     * Sets WITHOUT_EMAIL loading before the launch, and the coroutine's finally resets it. It
     * passes false to handleSignUpSuccess, so this path sends no email-new event.
     */
    fun createAccountWithoutEmail() {
        authState.value = ViewState.Form
        val method = AuthMethod.WITHOUT_EMAIL
        setLoadingState(AuthLoadingState.WITHOUT_EMAIL)
        viewModelScope.launch {
            try {
                loadAccountLazy.value.createAccountWithoutEmail()
                    .onFailure { error ->
                        handleSignUpError(error, method)
                    }
                    .onSuccess {
                        Tracking.trackLoginAfterSignUp(method)
                        // This runs only after creation succeeded, and a load failure uses the
                        // same error handler, so authState becomes Error even though the account
                        // was created.
                        loadAccount()
                            .onFailure { error ->
                                handleSignUpError(error, method)
                            }
                            .onSuccess { userId ->
                                trackDeviceIfNeeded()
                                handleSignUpSuccess(userId, method, false)
                            }
                    }
            } finally {
                setLoadingState(AuthLoadingState.NONE)
            }
        }
    }

    /**
     * Creates the account with the typed email (called once LOGIN loading is set); the loading
     * state goes back to NONE at the end, as for the other sign-up paths.
     */
    suspend fun authenticate(method: AuthMethod) {
        try {
            signUpLazy.value.createAccount(email.value)
                .onFailure { error -> handleSignUpError(error, method) }
                .onSuccess {
                    Tracking.trackLoginAfterSignUp(method)
                    loadAccount()
                        .onFailure { error -> handleSignUpError(error, method) }
                        .onSuccess { userId ->
                            trackDeviceIfNeeded()
                            handleSignUpSuccess(userId, method, true)
                        }
                }
        } finally {
            setLoadingState(AuthLoadingState.NONE)
        }
    }

    /**
     * Google sign-up: the account picker gives a server auth code, which opens the session for the
     * onboarding choices.
     */
    suspend fun signInWithGoogle(context: Context) {
        val method = AuthMethod.GOOGLE
        authState.value = ViewState.Form
        setLoadingState(AuthLoadingState.GOOGLE)
        // runCatching turns a failure to get the auth code into a failed result. getOrThrow inside
        // mapCatching does the same for a failed social sign-up, so one onFailure covers both
        // steps. Unlike the email paths, no login-after-sign-up event is tracked here.
        try {
            runCatching { requestGoogleServerAuthCode(context) }
                .mapCatching { code -> notificationOptInLazy.value.signUpSocially(code).getOrThrow() }
                .onFailure { error -> handleSignUpError(error, method) }
                .onSuccess {
                    loadAccount()
                        .onFailure { error -> handleSignUpError(error, method) }
                        .onSuccess { userId ->
                            trackDeviceIfNeeded()
                            handleSignUpSuccess(userId, method, true)
                        }
                }
        } finally {
            setLoadingState(AuthLoadingState.NONE)
        }
    }

    /**
     * Because && binds tighter than ||, the middle branch reads (opted && enabled) || (!opted &&
     * !enabled). Example: opted in with remote config disabled gives 5; both true or both false
     * gives 4; not opted in with config enabled falls through to 3.
     */
    fun currentStep(): Int {
        return when {
            notificationOptedIn.value && !remoteConfigRepository.isEnabled() -> 5
            notificationOptedIn.value && remoteConfigRepository.isEnabled() ||
                    !notificationOptedIn.value && !remoteConfigRepository.isEnabled() -> 4
            else -> 3
        }
    }

    /**
     * Every step of every path shares this handler, so a creation failure and a later account-load
     * failure look the same to the UI.
     */
    fun handleSignUpError(error: Throwable, method: AuthMethod) {
        AppLogger.error(error)
        Tracking.trackSignUpFailed(method)
        authState.value = ViewState.Error(error)
    }

    /**
     * The sign_up event carries "onboarding" and the method's tracking name. The email-new event
     * for userId is sent only when the flag is true; the email and Google paths pass true and the
     * no-email path passes false. Finished is set last.
     */
    fun handleSignUpSuccess(userId: Int, method: AuthMethod, trackedEmailNew: Boolean) {
        Tracking.trackEvent(
            "sign_up",
            mapOf(
                TrackingParam.EVENT_INFO.value to "onboarding",
                "method" to authMethodName(method),
            ),
            Tracking.defaultTrackers,
        )
        if (trackedEmailNew) {
            Tracking.trackEmailNew(userId, SignUpOrigin.ONBOARDING)
        }
        authState.value = ViewState.Finished
    }

    /**
     * Calls the injected use case through its invoke operator only when notificationOptedIn.value
     * is false; otherwise it does nothing.
     */
    suspend fun trackDeviceIfNeeded() {
        if (!notificationOptedIn.value) {
            trackDeviceLazy.value()
        }
    }

    /**
     * État de la vue.
     */
    sealed class ViewState {
        /**
         * Formulaire.
         */
        data object Form : ViewState()

        /**
         * Finished.
         */
        data object Finished : ViewState()

        /**
         * Erreur.
         *
         * @property error exception in error
         */
        data class Error(val error: Throwable) : ViewState()
    }
}
