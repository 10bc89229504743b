/*
 * Saves a session for the uid, with false as the second argument, on Dispatchers.Default and
 * returns the repository's result.
 */
package login.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.SessionRepository

class SocialLoginUseCase(
    private val authenticationRepository: SessionRepository
) {
    private val defaultDispatcher = Dispatchers.Default
    suspend operator fun invoke(uid: String) = withContext(defaultDispatcher){
        authenticationRepository.saveSession(uid, false)
    }
}
