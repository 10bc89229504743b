package app.services

import logging.AppLogger
import org.koin.core.component.KoinComponent
import app.repository.SessionRepository as AuthenticationRepository
import app.notification.usecase.RefreshFcmTokenUseCase

object AuthenticationEventsWatcher : KoinComponent {
    // Read from the running Koin each time: this object outlives an Application (and its Koin) when
    // the process hosts another, and a repository kept from the first would leave the current one's
    // revocation events uncollected (its sender then waits for ever).
    private val authenticationRepository get() = getKoin().get<AuthenticationRepository>()
    private val loadAccountUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RefreshFcmTokenUseCase>() }

    /**
     * Suspends for as long as the error flow keeps emitting; each event is handed to
     * AuthenticationEventCollector.
     */
    suspend fun observeAuthenticationEvents() {
        authenticationRepository.observeErrors()
            .collect(AuthenticationEventCollector)
    }

    suspend fun onRefreshTokenRevoked() {
        // Errors are logged, not rethrown, so one failed refresh does not end the collection.
        try {
            loadAccountUseCase()
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }
    }
}
