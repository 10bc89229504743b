package app.ui.hellowork

import androidx.lifecycle.ViewModel
import app.repository.SessionRepository
import kotlinx.coroutines.flow.StateFlow

/** Whether the session expired (a token refresh failed and the session was cleared); cleared once shown. */
class CheckSignUpContinuationViewModel(val sessionManager: SessionRepository) : ViewModel() {
    val isSessionExpired: StateFlow<Boolean> = sessionManager.observeUser()
}

/** SessionRepository.clearSession resets the session-expired flag. */
fun SessionRepository.clearSessionExpired() = clearSession()
