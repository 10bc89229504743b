package usecase.apply

import app.profile2.MyProfileRepository
import app.profile2.ResponsesRepository
import app.profile2.CalreZoRepository
import app.tracking2.Tracking
import app.usecase.resume.FetchBririMexUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReloadAfterApplyUseCase(
    private val myResponsesRepository: ResponsesRepository,
    private val myCalreZoRepository: CalreZoRepository,
    private val myProfileRepository: MyProfileRepository,
    private val fetchBririMexUseCase: FetchBririMexUseCase
){

    suspend operator fun invoke() {
        // This scope is not tied to the caller, and its jobs are not awaited. invoke returns
        // once refreshCalreZo finishes, while resumes, applications and profile may still be loading.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            fetchBririMexUseCase()
        }
        // The applications list takes the new one in.
        scope.launch {
            myResponsesRepository.refreshOfferResponses()
        }
        scope.launch {
            myProfileRepository.fetchMyProfileSync()
                .onSuccess { newUserId -> Tracking.setUserId(newUserId.toString()) }
        }
        myCalreZoRepository.fetchMyCalreZo()
    }
}
