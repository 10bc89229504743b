package app.account

import api.PersonalInfoApi

/**
 * Validates the signed-in candidate's account (PersonalInfoApi.validateAccount, called when a
 * redirection link asks for it); execute() returns the call's Result<Boolean>.
 */
class ValidateAccountUseCase(private val personalInfoApi: PersonalInfoApi) : SuspendUseCase {
    override suspend fun execute(): Any = personalInfoApi.validateAccount()
}
