/*
 * Drives email/password and token-based sign-in for a Compose login form, with the form fields
 * held as observable state. Each login path sets an auth loading state, calls its use case, and on
 * success goes through onLoginSuccess, which may first follow up a pending offer-response redirect
 * before loading the account. The loading state is reset in a finally block whether the call
 * returns or throws. Saved credentials reuse the email path with a flag, and their outcome is
 * reported as a Boolean instead of the account's Int.
 */
package account

import android.content.Context
import app.account.LoadAccountUseCase
import app.notification.usecase.NotificationCleanupUseCase as ScheduleNotificationOptinCvUseCase
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import timber.log.Timber
import app.redirection2.GetRedirectOfferResponseFollowUpUseCase
import app.repository.RedirectionHandler
import app.services.RuntimeTasks
import com.beldevan.android.vm.AuthLoadingState
import credentials.CredentialsManager as CredentialStore
import device.notifications.TrackDeviceUseCase
import login.usecase.LoginUseCase
import login.usecase.SocialLoginUseCase
import onboarding.ClearOnboardingUseCase
import org.koin.core.component.inject
import app.redirection3.RedirectionActionType
import viewmodel.BaseViewModel

/**
 * Only the redirect dependencies are kept as properties; the rest go to BaseViewModel, and both
 * login use cases are resolved lazily through Koin.
 */
class LoginViewModel(
    private val routingRepository: RedirectionHandler,
    private val getRedirectOfferResponseFollowUpUseCase: GetRedirectOfferResponseFollowUpUseCase,
    loadAccountUseCase: LoadAccountUseCase,
    trackDeviceUseCase: TrackDeviceUseCase,
    clearOnboardingUseCase: ClearOnboardingUseCase,
    scheduleNotificationOptinCvUseCase: ScheduleNotificationOptinCvUseCase,
    runtimeTasksFactory: RuntimeTasks,
) : BaseViewModel(
    loadAccountUseCase,
    trackDeviceUseCase,
    clearOnboardingUseCase,
    scheduleNotificationOptinCvUseCase,
    runtimeTasksFactory,
) {
    private val emailLoginUseCase by inject<LoginUseCase>()
    private val googleLoginUseCase by inject<SocialLoginUseCase>()

    val email = mutableStateOf("")
    val password = mutableStateOf("")
    val savedCredentialLoginInProgress = mutableStateOf(false)

    /**
     * Recomputed only when email or password changes; whitespace-only input such as "  " counts as
     * blank, so submission stays disabled.
     */
    val canSubmit =
        derivedStateOf {
            email.value.isNotBlank() && password.value.isNotBlank()
        }

    /**
     * Because the form is read and cleared first, a failed login leaves the email filled but the
     * password empty.
     */
    suspend fun submitLogin(context: Context): Result<Int> {
        val emailValue = email.value
        // The typed password is not kept once it has been read
        val passwordValue =
            password.value.also {
                password.value = ""
            }

        return loginWithEmailAndPassword(context, emailValue, passwordValue, isSavedCredential = false)
    }

    private suspend fun loginWithEmailAndPassword(
        context: Context,
        email: String,
        password: String,
        isSavedCredential: Boolean,
    ): Result<Int> {
        setAuthLoadingState(AuthLoadingState.LOGIN)

        try {
            // A failed use-case result is rewrapped as Result<Int> with the same exception; on
            // success its value is discarded and the flow continues to saving and onLoginSuccess.
            return emailLoginUseCase
                .invoke(email, password)
                .exceptionOrNull()
                ?.let { Result.failure<Int>(it) }
                ?: run {
                    // Only credentials typed by the user are offered for saving
                    if (!isSavedCredential) {
                        CredentialStore.save(context, email, password)
                    }

                    onLoginSuccess()
                }
        } finally {
            // Runs on return, exception or cancellation alike, so the state cannot remain at
            // LOGIN.
            setAuthLoadingState(AuthLoadingState.NONE)
        }
    }

    private suspend fun onLoginSuccess(): Result<Int> {
        // Without a pending redirect state the account is loaded straight away.
        val redirectState =
            routingRepository.getRedirectState().value ?: return loadAccount()

        val redirectActionType = redirectState.type

        // Other redirect types are left untouched here and fall through to loading the account.
        if (redirectActionType is RedirectionActionType.OfferResponseFollowUp) {
            getRedirectOfferResponseFollowUpUseCase(
                redirectActionType.params,
                redirectState.baseUrl,
            ).also { result ->
                when (val exception = result.exceptionOrNull()) {
                    // getOrThrow cannot throw here because the exception was just checked to be
                    // null; a follow-up failure is only logged, and login still goes on to load
                    // the account.
                    null -> routingRepository.handleRedirect(result.getOrThrow())

                    else -> Timber.e(exception)
                }
            }
        }

        return loadAccount()
    }

    /**
     * Same flow as the email path but driven by a token under the GOOGLE loading state, with
     * nothing saved.
     */
    suspend fun socialLogin(token: String): Result<Int> {
        setAuthLoadingState(AuthLoadingState.GOOGLE)

        return try {
            googleLoginUseCase(token)
                .exceptionOrNull()
                ?.let { Result.failure<Int>(it) }
                ?: onLoginSuccess()
        } finally {
            setAuthLoadingState(AuthLoadingState.NONE)
        }
    }

    /**
     * Returns success(false) when nothing is stored, success(true) when the stored id and password
     * log in, and the login failure otherwise.
     */
    suspend fun trySignInWithSavedCredential(context: Context): Result<Boolean> {
        savedCredentialLoginInProgress.value = true
        val savedCredential = CredentialStore.retrieve(context) ?: return Result.success(false)

        return loginWithEmailAndPassword(
            context,
            savedCredential.id,
            savedCredential.password,
            isSavedCredential = true,
        )
            .map { true }
    }
}
