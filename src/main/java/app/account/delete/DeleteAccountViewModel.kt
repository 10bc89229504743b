/*
 * Holds the delete-account screen state in a Compose MutableState and offers two nested suspend
 * actions that write it, while the view model launches nothing itself. DeleteAccountAction deletes
 * the account through CalreZoRepository, then logs out and sets Deleted, or sets Error.
 * UnsubscribeUserAction runs the notifications use case alone when hasSubscription is true, or
 * together with disableAllMails otherwise, then sets Unsubscribed or Error.
 */
package app.account.delete

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.repository.SessionRepository as AuthenticationRepository
import app.core.CoroutineDispatcherProvider
import app.profile2.CalreZoRepository
import app.repository.SubscriptionsRepository
import app.account.LogoutUseCase
import device.notifications.DisableAllNotificationsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteAccountViewModel(
    authenticationRepository: AuthenticationRepository,
    private val calreZoRepository: CalreZoRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel(), KoinComponent {

    /**
     * Koin resolves this lazily on first use, so it must be registered before an action runs.
     */
    private val deleteAccountUseCase by inject<DisableAllNotificationsUseCase>()

    private val logoutUseCase by inject<LogoutUseCase>()

    sealed class State {
        data object Default : State()
        data object Deleted : State()
        data class Error(val error: Throwable) : State()
        data object LoadingDelete : State()
        data object LoadingUnsubscribed : State()
        data object Unsubscribed : State()
    }

    val uiState: MutableState<State> = mutableStateOf(State.Default)

    /**
     * Read once at construction, so UnsubscribeUserAction's branch ignores later repository
     * changes.
     */
    val hasSubscription = authenticationRepository.hasPendingSync()

    fun getState() = uiState.value

    /**
     * Nested rather than inner, so it takes the view model explicitly yet can still reach its
     * private members.
     */
    class DeleteAccountAction(private val viewModel: DeleteAccountViewModel) {
        suspend operator fun invoke() {
            viewModel.calreZoRepository.deleteAccount(false)
                .onSuccess {
                    viewModel.logoutUseCase()
                    viewModel.uiState.value = State.Deleted
                }
                .onFailure { viewModel.uiState.value = State.Error(it) }
        }
    }

    class UnsubscribeUserAction(private val viewModel: DeleteAccountViewModel) {
        suspend operator fun invoke() {
            val dispatcherProvider = viewModel.dispatcherProvider
            if (viewModel.hasSubscription) {
                withContext(dispatcherProvider.ioDispatcher) {
                    val result = viewModel.deleteAccountUseCase()
                    viewModel.uiState.value = result.exceptionOrNull()
                        ?.let { State.Error(it) }
                        ?: State.Unsubscribed
                }
                // Returning here keeps the parallel path below from also running.
                return
            }
            val tasks = listOf(
                CoroutineScope(dispatcherProvider.ioDispatcher).async { viewModel.subscriptionsRepository.disableAllMails() },
                CoroutineScope(dispatcherProvider.ioDispatcher).async { viewModel.deleteAccountUseCase() },
            )
            // The last failure among the parallel tasks is reported.
            var error: Throwable? = null
            // Example: if both tasks fail, the use case error wins because it comes second in the
            // list; if only disableAllMails fails, its error is shown.
            tasks.awaitAll().forEach { result ->
                result.exceptionOrNull()?.let { error = it }
            }
            viewModel.uiState.value = error?.let { State.Error(it) } ?: State.Unsubscribed
        }
    }
}
