/*
 * Holds the sign-up form's email, password, strength score and validity in Compose state, and runs
 * the registration flows. Every edit goes through checkForm. It checks locally, then asks
 * passwordChecker for a score on a background coroutine, cancelling any pending check first.
 * createAccount and socialLoginRegister set a loading state and run their steps in order, stopping
 * at the first failure. They then finish through the base class's completeAuthentication, and
 * always reset the loading state.
 */
package account

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import app.account.LoadAccountUseCase
import app.onboarding.OnboardingStepSubmitter
import checker.PageLoader
import checker.PageRequest
import com.beldevan.android.vm.AuthLoadingState
import credentials.CredentialsManager as CredentialsStore
import device.notifications.TrackDeviceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import logging.AppLogger
import login.usecase.LoginUseCase
import app.notification.usecase.NotificationCleanupUseCase
import onboarding.ClearOnboardingUseCase
import app.repository.SessionRepository
import app.services.RuntimeTasks
import app.validation.StringValidators
import viewmodel.BaseViewModel
import java.util.concurrent.CancellationException

class CreateAccountViewModel(
    private val passwordChecker: PageLoader<PageRequest.Password, Int>,
    private val transformCandidateWithoutEmailUseCase: OnboardingStepSubmitter,
    private val loginUseCase: LoginUseCase,
    private val authenticationRepository: SessionRepository,
    loadAccountUseCase: LoadAccountUseCase,
    trackDeviceUseCase: TrackDeviceUseCase,
    clearOnboardingUseCase: ClearOnboardingUseCase,
    scheduleNotificationOptinCvUseCase: NotificationCleanupUseCase,
    runtimeTasksFactory: RuntimeTasks,

    ): BaseViewModel(
    loadAccountUseCase , trackDeviceUseCase ,
    clearOnboardingUseCase ,
    scheduleNotificationOptinCvUseCase ,
    runtimeTasksFactory) {

    /**
     * Holds the strength request in flight, so the next check can cancel it.
     */
    private var passwordCheckDeferred: Deferred<Int>? = null

    private val state = mutableStateOf(
        CreateAccountViewState(
            email = "",
            password = "",
            passwordStrength = 0,
            isFormValid = false,
        )
    )

    fun getState() = state.value

    fun updateEmail(email: String) {
        state.value = state.value.copy(email = email)
        checkForm()
    }

    fun updatePassword(password: String) {
        state.value = state.value.copy(password = password)
        checkForm()
    }


    /**
     * Email validity is captured now and combined later with the remote score. The form is valid
     * only when both fields pass locally and the score is at least 2; a score of 1 leaves
     * isFormValid false.
     */
    fun checkForm() {
        val isEmailValid =  StringValidators.isValidEmail(state.value.email)
        val isPasswordValid =  StringValidators.isStrongPassword(state.value.password)
         // Cancelling a pending check makes its await throw, so it never writes a score for text
         // that has since changed.
         passwordCheckDeferred?.cancel()

        // A locally weak password skips the remote check and resets the strength to 0.
        if(!isPasswordValid){
            state.value = state.value.copy(
                passwordStrength = 0,
                isFormValid = false
            )
            return
        }
        val request = PageRequest.Password(
            password = state.value.password
        )

        passwordCheckDeferred = passwordChecker.load(
            request
        )
        // A local copy lets this coroutine await its own request even if a later call reassigns
        // the field.
        val checkDeferred = passwordCheckDeferred

        CoroutineScope(Dispatchers.Default).launch{
            try {
                // A null deferred ends the coroutine without touching state.
                val passwordStrength: Int = checkDeferred?.await() ?: return@launch
                state.value = state.value.copy(
                    passwordStrength = passwordStrength,
                    isFormValid = isEmailValid && isPasswordValid && passwordStrength >=2
                )
            }catch (ex: CancellationException){
                AppLogger.log("Password checker was cancelled")
            }
        }
    }


    /**
     * Any failure from requestPasswordReset is returned before completeAuthentication runs. The
     * finally resets the loading state on every exit, including early returns and exceptions.
     */
    suspend fun socialLoginRegister(uid: String): Result<Unit> {
        setLoadingState(AuthLoadingState.GOOGLE)
        try {
            authenticationRepository.requestPasswordReset(uid).exceptionOrNull()?.let { return Result.failure(it) }
            return completeAuthentication()
        } finally {
            setLoadingState(AuthLoadingState.NONE)
        }
    }

    /**
     * Credentials are saved only after the onboarding step and the login both succeed. The first
     * failure is returned as is.
     */
    suspend fun createAccount(context: Context): Result<Unit> {
        setLoadingState(AuthLoadingState.LOGIN)
        val email = state.value.email
        val password = state.value.password
        try {
            //transform the candidate without email
            transformCandidateWithoutEmailUseCase.submitOnboardingStep(
                email = email,
                password = password,
            ).exceptionOrNull()?.let { return Result.failure(it) }

            //login
            loginUseCase(email , password).exceptionOrNull()?.let { return Result.failure(it) }

            //store credentials
            CredentialsStore.save(
                context = context,
                email = state.value.email,
                password = state.value.password
            )

            return completeAuthentication()
        } finally {
            setLoadingState(AuthLoadingState.NONE)
        }
    }


}
