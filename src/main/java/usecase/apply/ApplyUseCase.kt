/*
 * Submits an application and, when the response carries authorization data, stores it as the
 * session and tracks a new email sign-up for the current profile. The caller always gets the
 * repository's result unchanged, and the side effects never alter it.
 */
package usecase.apply

import app.apply.ApplyData
import logging.AppLogger
import app.profile2.MyProfileRepository
import app.repository.ApplyApi
import app.repository.SessionRepository as AuthenticationRepository
import app.tracking2.Tracking
import app.tracking2.trackEmailNew
import com.beldevan.android.api.response.apply.ApplyResponse
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.exception.profile.MissingIdCandidateException

class ApplyUseCase (
    private val applyRepository: ApplyApi,
    private val authenticationRepository: AuthenticationRepository,
    private val myProfileRepository: MyProfileRepository
){
    suspend operator fun invoke(swiftApplyData: ApplyData): Result<ApplyResponse> {
        return applyRepository.apply(swiftApplyData).onSuccess { apply ->
            apply.authorizationResult?.let { authorizationResult ->
                authenticationRepository.saveLoginResponse(authorizationResult)
                // A null profile id skips tracking and logs MissingIdCandidateException, but the
                // call still reports success.
                myProfileRepository.getProfileId()
                    ?.let {
                        Tracking.trackEmailNew(it, SignUpOrigin.APPLY)
                    } ?: AppLogger.instance.error(MissingIdCandidateException())
            }
        }
    }
}
