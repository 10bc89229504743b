/*
 * Re-applies to an offer with a resume already on file: the resume check has to succeed first,
 * then the response is reloaded and its notes are attached. A failure at either step ends the call
 * early.
 */
package app.profile.responses

import app.offer.response.OfferResponse
import app.profile2.ResponsesRepository
import app.repository.ApplyApi
import app.repository.OfferDetailRepository

class UpdateOfferResponseWithExistingResumeUseCase(
        private val applyRepository: ApplyApi,
        private val offerResponsesRepository: ResponsesRepository,
        private val offerResponseNoteRepository: OfferDetailRepository,
) {
    suspend operator fun invoke(offerId: Int, resumeId: Int): Result<OfferResponse> {
        val failureResumeCheck = applyRepository.getResumeCheck(
                offerId = offerId,
                buId = 37,
                resumeId = resumeId
        )
        if (failureResumeCheck.isFailure) {
            // The check's success value is discarded; only its exception is carried over into a
            // failure of this method's return type.
            return Result.failure(failureResumeCheck.exceptionOrNull()!!)
        }
        // Passing true as refreshCache skips any cached copy, so the reload reflects the state
        // after the check.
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
