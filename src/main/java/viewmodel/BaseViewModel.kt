package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account.LoadAccountUseCase
import app.notification.usecase.NotificationCleanupUseCase
import app.services.RuntimeTasks
import com.beldevan.android.vm.AuthLoadingState
import device.notifications.TrackDeviceUseCase
import onboarding.ClearOnboardingUseCase
import org.koin.core.component.KoinComponent

/**
 * Base of the view models that sign the user in: the loading state of the sign-in buttons, and
 * what runs once the session is open (account load, device registration, runtime tasks).
 */
abstract class BaseViewModel(
    private val loadAccountUseCase: LoadAccountUseCase,
    private val trackDeviceUseCase: TrackDeviceUseCase,
    private val clearOnboardingUseCase: ClearOnboardingUseCase,
    private val scheduleNotificationOptinCvUseCase: NotificationCleanupUseCase,
    private val runtimeTasksFactory: RuntimeTasks,
) : ViewModel(), KoinComponent {

    private val loadingStateHolder = mutableStateOf(AuthLoadingState.NONE)

    /** Which sign-in flow is running (NONE when none); read by the buttons' spinners. */
    @get:JvmName("currentLoadingState")
    val loadingState: AuthLoadingState get() = loadingStateHolder.value

    fun getLoadingState(): AuthLoadingState = loadingStateHolder.value

    fun setLoadingState(state: AuthLoadingState) {
        loadingStateHolder.value = state
    }

    fun setAuthLoadingState(state: AuthLoadingState) = setLoadingState(state)

    /** Loads the signed-in account; on success registers the device and starts the runtime tasks. */
    suspend fun loadAccount(): Result<Int> =
        loadAccountUseCase.loadAccount().onSuccess {
            trackDeviceUseCase()
            runtimeTasksFactory.onAccountLoaded()
        }

    suspend fun completeAuthentication(): Result<Unit> = loadAccount().map { }
}
