package usecase.apply

import app.util.unwrap
import logging.AppLogger
import app.profile2.MyProfileRepository
import app.profile2.CalreZoRepository
import app.repository.ApplyApi
import app.repository.SessionRepository as AuthenticationRepository
import app.tracking2.Tracking
import app.tracking2.trackEmailNew
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.exception.profile.MissingIdCandidateException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveCandidateAccountUseCase (
    private val applyRepository: ApplyApi,
    private val authenticationRepository: AuthenticationRepository,
    private val myCalreZoRepository: CalreZoRepository,
    private val myProfileRepository: MyProfileRepository
){
    suspend operator fun invoke(phone: String, consentGeneric: String, consentJobOffer: String, codeCountry: Int): Result<Unit> {
        val result = applyRepository.submitSmartApply(phone, consentGeneric, consentJobOffer, codeCountry)

        // The refresh is launched on a separate IO scope and not awaited. It starts after the
        // login save, and its outcome never reaches the returned result.
        result.onSuccess { response ->
            response.authorizationResult?.let { authenticationRepository.saveLoginResponse(it) }
            CoroutineScope(Dispatchers.IO)
                .launch {
                    myCalreZoRepository.fetchMyCalreZo()
                    // Runs only after refreshCalreZo completes, since both are in the same
                    // coroutine.
                    myProfileRepository.fetchMyProfileSync()
                }
            response.authorizationResult?.let { authorizationResult ->
                // A missing profile id is only logged. The submit result still decides success.
                myProfileRepository.getProfileId()
                    ?.let { Tracking.trackEmailNew(it, SignUpOrigin.APPLY) }
                    ?: run { AppLogger.instance.error(MissingIdCandidateException()) }
            }
        }
        // Callers get only success or failure, not the response.
        return result.unwrap()
    }
}
