/*
 * Runs the feedback step of account deletion: deleteAccount sets Loading, then launches
 * DeleteFeedbackAction, which writes Deleted or Error into the same uiState.
 */
package app.account.delete

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account.LogoutUseCase
import app.profile2.CalreZoRepository
import androidx.lifecycle.viewModelScope
import com.beldevan.android.core.models.settings.feedback.Feedback
import kotlinx.coroutines.launch

class FeedbackViewModel(
    val calreZoRepository: CalreZoRepository,
    val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    sealed class State {
        data object Default : State()
        data object Deleted : State()
        data class Error(val error: Throwable) : State()
        data object Loading : State()
    }

    val uiState: MutableState<State> = mutableStateOf(State.Default)

    /**
     * This is a read-only view for the UI, while uiState stays public so DeleteFeedbackAction can
     * write it.
     */
    val state: androidx.compose.runtime.State<State> = uiState

    /** Deletes the account with the chosen reason (null when none is chosen). */
    fun deleteAccount(feedback: Feedback?) {
        // Loading is set before launching so the UI updates at once, and the launch is cancelled
        // with the view model.
        uiState.value = State.Loading
        viewModelScope.launch { DeleteFeedbackAction(this@FeedbackViewModel, feedback)() }
    }
}
