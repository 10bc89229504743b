/*
 * Passes an email and password to the session repository's updateCredentials on
 * Dispatchers.Default and returns that call's result.
 */
package login.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.SessionRepository

class LoginUseCase(
    private val authenticationRepository: SessionRepository
) {
    private val defaultDispatcher = Dispatchers.Default
    suspend operator fun invoke(email: String, password: String) = withContext(defaultDispatcher) {
        authenticationRepository.updateCredentials(
            username = email,
            password = password
        )
    }

}
