/*
 * Applies to an offer with a newly picked resume file: the file at the URI is uploaded as a draft,
 * then its name and hash are submitted for the offer, then dependent data is refreshed, and
 * finally the reloaded response gets its notes attached. Each step runs only if the one before it
 * succeeded, and an early failure returns that step's exception.
 */
package app.profile.responses

import android.net.Uri
import app.offer.response.OfferResponse
import app.profile2.BririMexRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.profile2.ResponsesRepository
import app.repository.ApplyApi
import app.repository.OfferDetailRepository
import app.usecase.resume.FetchBririMexUseCase

class UpdateOfferResponseWithNewResumeUseCase(
        private val bririMexRepository: BririMexRepository,
        private val applyRepository: ApplyApi,
        private val offerResponsesRepository: ResponsesRepository,
        private val myProfileRepository: ProfileCache,
        private val offerResponseNoteRepository: OfferDetailRepository,
        private val fetchBririMexUseCase: FetchBririMexUseCase,
) {
    suspend operator fun invoke(offerId: Int, uri: Uri): Result<OfferResponse> {
        val failResumeUpload = bririMexRepository.uploadResumeAsDraft(uri)
        if (failResumeUpload.isFailure) {
            return Result.failure(failResumeUpload.exceptionOrNull()!!)
        }
        // After the failure check the value is expected to be present; a null payload would throw
        // NullPointerException here.
        val resumeFile = failResumeUpload.getOrNull()!!
        val successDraftSubmit = applyRepository.submitMessage(
                offerId,
                37,
                resumeFileName = resumeFile.fileName,
                resumeFileId = resumeFile.fileHash,
        )
        if (successDraftSubmit.isFailure) {
            return Result.failure(successDraftSubmit.exceptionOrNull()!!)
        }
        // Both refreshes are awaited before the reload, and any return values are not checked, so
        // a failed refresh does not stop the flow.
        fetchBririMexUseCase()
        myProfileRepository.fetchMyProfileSync()
        val successResponse = offerResponsesRepository.getOfferResponseById(offerId, true)
        if (successResponse.isFailure) {
            return successResponse
        }
        val offerResponse = successResponse.getOrThrow()
        val userNotes =
                offerResponseNoteRepository.fetchOfferSummary(offerResponseId = offerResponse.offerResponseId)
        offerResponse.userNotes = userNotes
        return successResponse
    }
}
