/*
 * Runs the splash-screen start sequence and exposes its outcome as a single state flow. startApp
 * puts the state into Loading with the summed weight of every step, starts two timers for progress
 * messages, and then runs the steps in list order. Each step that succeeds with true raises the
 * progress count. A step that fails or returns false has already written its final state, and the
 * sequence ends there. Subclasses supply the routing action that decides between a plain redirect
 * and opening a URL.
 */
package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SuspendUseCase
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.repository.RemoteConfigRepository
import app.repository.RedirectionHandler as RoutingRepository
import com.beldevan.android.network.exceptions.HWNetworkException
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.startup.SplashLoadingProgressionMessage
import device.notifications.TrackDeviceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import logging.AppLogger
import java.net.URL

abstract class StartupViewModel(
    val dataStorage: DataStorage,
    val remoteConfigRepository: RemoteConfigRepository,
    val routingRepository: RoutingRepository,
    val validateAccountUseCase: SuspendUseCase,
    val trackDeviceUseCase: TrackDeviceUseCase,
    val accountLoader: AccountLoader,
    val dispatcherProvider: CoroutineDispatcherProvider
): ViewModel() {
    /**
     * Starts as Loading with the default total of 1 until startApp replaces it with the real
     * total.
     */
    private val _state = MutableStateFlow<State>(State.Loading())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * subOperationCount is this step's share of the progress total. The step returns success(true)
     * to let the sequence continue.
     */
    data class Operation(
        val subOperationCount: Int,
        val operation: suspend () -> Result<Boolean>
    )

    /**
     * The list is built when the object is constructed, so accountLoader.getTaskCount() is read
     * once, at that moment, and not when startApp runs.
     */
    private val operations = listOf(
        Operation(1) {
            val message = "Force fetchRemoteConfig."
            AppLogger.debug(message)
            val fetchConnexionResult = fetchRemoteConfig()
            // The failed Result is still returned below, so after this redirect the sequence
            // stops.
            fetchConnexionResult.exceptionOrNull()?.let { e: Throwable ->
                _state.value = State.Redirect(Destinations.Start.WelcomeScreen)
                AppLogger.error(e, "[Routing] Fetch remote config failed")
            }

            // Keeps a failure as it is and turns a Unit success into true.
            fetchConnexionResult.map { true }
        },
        Operation(1) {
            val message = "Fetch shouldBeUpdated."
            AppLogger.debug(message)
            val shouldBeUpdated = remoteConfigRepository.isConnected()
            // This runs in its own scope outside viewModelScope. The step returns true at once
            // without waiting for the task.
            CoroutineScope(dispatcherProvider.ioDispatcher).launch {
                FetchShouldBeUpdatedTask(
                    this@StartupViewModel,
                    shouldBeUpdated
                )()
            }
            Result.success(true)
        },
        Operation(1) {
            val message = "Check isApiDown."
            AppLogger.debug(message)
            // While the repository reports loading, the state becomes ApiDown and false ends the
            // sequence.
            if (remoteConfigRepository.isLoading()) {
                _state.updateAndGet { State.ApiDown }
                Result.success(false)
            } else Result.success(true)
        },
        Operation(accountLoader.getTaskCount()) {
            val message = "handleStartUpRouting"
            AppLogger.debug(message)
            // A null from the subclass falls back to a plain AppStart action.
            val redirection = handleStartUpRouting() ?: RedirectionAction(RedirectionActionType.AppStart)
            routingRepository.handleRedirect(redirection)
            // The job cancels itself from inside its own collector. incrementOperationsDone does
            // not suspend, so the emission that reports hasFinished is still counted.
            var cancelJob: Job?  = null
            cancelJob = viewModelScope.launch {
                accountLoader.repository.collect {
                    // Stops listening once account loading has finished
                    if (it.hasFinished) cancelJob?.cancel()
                    incrementOperationsDone()
                }
            }
            val fetchAccountResult = accountLoader.fetchAccount()
            fetchAccountResult.exceptionOrNull()?.let { e ->
                AppLogger.error(e)
                // Only a failure whose cause is HWNetworkException gives AutoLoginFailure. Any
                // other error redirects to the welcome screen.
                if (e.cause is HWNetworkException) { // Connexion failure
                    _state.update { State.AutoLoginFailure }
                } else setRedirectState(redirection, Destinations.Start.WelcomeScreen)
            }
            fetchAccountResult.onSuccess {
                // getOrThrow cannot throw here because this block runs only on success. A true
                // value tracks the device and goes to the main view, and false goes to the welcome
                // screen.
                if (fetchAccountResult.getOrThrow()) {
                    trackDeviceUseCase()
                    setRedirectState(redirection, Destinations.Main.MainView)
                } else {
                    setRedirectState(redirection, Destinations.Start.WelcomeScreen)
                }
            }
            // A success is mapped to true even when no account was found, so startApp still counts
            // this step.
            fetchAccountResult.map { true }
        }
    )

    /**
     * Returns the routing action for this start, or null to use the default.
     */
    protected abstract suspend fun handleStartUpRouting(): RedirectionAction?

    protected suspend fun validateAccount(): Result<Boolean> {
        @Suppress("UNCHECKED_CAST")
        return validateAccountUseCase.execute() as Result<Boolean>
    }

    private suspend fun fetchRemoteConfig(): Result<Unit> = remoteConfigRepository.getStateFlow().await()

    /**
     * Counts only while in Loading. Increments that arrive after a redirect or error state are
     * dropped.
     */
    fun incrementOperationsDone() {
        _state.getAndUpdate { currentState ->
            if (currentState is State.Loading) {
                currentState.copy(operationsDone = currentState.operationsDone + 1)
            } else currentState
        }
    }

    /**
     * An OpenInBrowser action keeps both its URL and the destination. Every other action type
     * yields a plain Redirect.
     */
    private fun setRedirectState(redirection: RedirectionAction, destination: Destinations) {
        val message = "setUiStateForRedirect"
        AppLogger.debug(message)
        val type = redirection.type
        _state.updateAndGet {
            when (type) {
                is RedirectionActionType.OpenInBrowser ->
                    State.OpenInBrowser(
                        url = type.url,
                        destination = destination
                    )
                else ->
                    State.Redirect(
                        destination = destination
                    )
            }
        }
    }

    sealed class State {
        data class Loading(val operationsDone: Int = 0,
                           val operationCount: Int = 1,
                           val message : SplashLoadingProgressionMessage = SplashLoadingProgressionMessage.NONE,
                           ) : State()
        data class Redirect(val destination: Destinations) : State()
        data class OpenInBrowser(val url: URL, val destination: Destinations) : State()
        data object ApiDown : State()
        data object AutoLoginFailure : State()
    }

    /**
     * Does nothing once the state has left Loading, so a late timer cannot overwrite a redirect.
     */
    private fun setLoadingMessage(message: SplashLoadingProgressionMessage) {
        _state.update { oldState ->
            if(oldState is State.Loading) {
                oldState.copy(
                    message = message
                )
            } else oldState
        }
    }

    /**
     * Retrieves the URL from the data of the intent held by the routing repository.
     * Returns null if the scheme is not http nor https, or if the URL can't be built.
     */
    fun getUrlFromIntent(): URL? {
        val uri = routingRepository.getIntent().value.data
        AppLogger.debug("[Routing] generateUrlFromIntentUri ; $uri")
        return try {
            // A null uri gives a null scheme, so the method returns null without building a URL.
            if (uri?.scheme == "http" || uri?.scheme == "https") {
                URL(uri.toString())
            } else null
        } catch (e: Exception) {
            AppLogger.warn(e, "[Routing] Error while creating an URL from the intent Uri")
            null
        }
    }

    fun startApp() {
        // The total is the sum of the weights. For example, with getTaskCount() = 2 it is 1 + 1 +
        // 1 + 2 = 5.
        _state.getAndUpdate {
            State.Loading(
                operationCount = operations.sumOf { it.subOperationCount }
            )
        }
        viewModelScope.launch {
            // The messages appear 3 s and 8 s after start, since the second delay of 5000 ms
            // follows the first.
            delay(3000L)
            setLoadingMessage(SplashLoadingProgressionMessage.MESSAGE_3SEC)
            delay(5000L)
            setLoadingMessage(SplashLoadingProgressionMessage.MESSAGE_8SEC)
        }
        // The steps run one after another in list order, and each one suspends until its result is
        // ready.
        viewModelScope.launch {
            operations.forEach {
                val result = it.operation()
                // Only a success carrying true is counted; a false result or a failure has set its
                // state (API down, welcome redirect) and ends the start there.
                if(result.getOrNull() == true) incrementOperationsDone() else return@launch
            }
        }
    }
}
