package app.services

import logging.AppLogger
import org.koin.core.component.KoinComponent
import app.repository.SessionRepository as AuthenticationRepository
import app.notification.usecase.RefreshFcmTokenUseCase

object AuthenticationEventsWatcher : KoinComponent {
    private val authenticationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AuthenticationRepository>() }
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
