/*
 * Changes the password through the CalreZo repository and, only after that succeeds, turns off
 * remember-me and stores the current CalreZo's email with the new password.
 */
package app.account

import app.profile2.CalreZoRepository
import app.repository.SessionRepository as AuthenticationRepository
import logging.AppLogger

class EditPasswordUseCase(
    private val myCalreZoRepository: CalreZoRepository,
    private val authenticationRepository: AuthenticationRepository
) {

    suspend operator fun invoke(oldPassword: String, newPassword: String) : Result<Unit>{
        val result = myCalreZoRepository.editPassword(oldPassword, newPassword)

        // A failed change is returned unchanged, leaving stored credentials alone.
        if(result.isFailure){
            return result
        }

        // If loading the current CalreZo fails, the error is logged and success is still returned
        // without updating credentials.
        val calreZo = myCalreZoRepository.getCurrentCalreZo().getOrElse { throwable->
            AppLogger.logException(throwable)
            return Result.success(Unit)
        }

        authenticationRepository.setRememberMe(false)
        authenticationRepository.updateCredentials(username = calreZo.email, newPassword)

        return Result.success(Unit)
    }
}
