package app.account.delete

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account.LogoutUseCase
import app.profile2.CalreZoRepository

class FeedbackViewModel(
    val calreZoRepository: CalreZoRepository,
    val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    /**
     * Error carries the failure from the delete request.
     */
    sealed class State {
        data object Default : State()
        data object Deleted : State()
        data class Error(val error: Throwable) : State()
        data object Loading : State()
    }

    val uiState: MutableState<State> = mutableStateOf(State.Default)

    /**
     * This is a read-only view for observers, while writers such as DeleteFeedbackAction assign
     * uiState directly.
     */
    val state: androidx.compose.runtime.State<State> = uiState
}
