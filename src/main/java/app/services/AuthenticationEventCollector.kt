/*
 * Passes each authentication event from a flow to the watcher; a revoked refresh token makes it
 * run its use case and log any exception.
 */
package app.services

import com.beldevan.android.repository.AuthenticationEvent
import kotlinx.coroutines.flow.FlowCollector

object AuthenticationEventCollector : FlowCollector<AuthenticationEvent> {
    override suspend fun emit(value: AuthenticationEvent) {
        when (value) {
            AuthenticationEvent.ON_REFRESH_TOKEN_REVOKED -> AuthenticationEventsWatcher.onRefreshTokenRevoked()
        }
    }
}
