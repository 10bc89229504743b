/*
 * Loads one offer response by offer id, optionally bypassing the cache, then attaches the user's
 * notes fetched by that response's own id and returns the original result object.
 */
package app.profile.responses

import app.offer.response.OfferResponse
import app.profile2.ResponsesRepository
import app.repository.OfferDetailRepository

class GetOfferResponseByIdUseCase(
        private val myResponsesRepository: ResponsesRepository,
        private val offerResponseNoteRepository: OfferDetailRepository,
) {
    suspend operator fun invoke(
            offerId: Int,
            refreshCache: Boolean
    ): Result<OfferResponse> {
        val successOfferResponse = myResponsesRepository.getOfferResponseById(offerId, refreshCache)
        // Failures pass straight through, so notes are fetched only for a response that actually
        // loaded.
        if (successOfferResponse.isFailure) {
            return successOfferResponse
        }
        val offerResponse = successOfferResponse.getOrThrow()
        val userNotes =
                offerResponseNoteRepository.fetchOfferSummary(offerResponseId = offerResponse.offerResponseId)
        offerResponse.userNotes = userNotes
        return successOfferResponse
    }
}
