/*
 * Sends the chosen survey option for an offer response, then fills in the user notes on the
 * returned response and hands back the same result object.
 */
package app.profile.responses

import app.offer.response.OfferResponse
import app.profile2.ResponsesRepository
import app.repository.OfferDetailRepository

class SendSurveyResponseUseCase(
        private val myResponsesRepository: ResponsesRepository,
        private val offerResponseNoteRepository: OfferDetailRepository,
) {
    suspend operator fun invoke(
            offerResponseId: Int,
            selectedOptionId: Int
    ): Result<OfferResponse> {
        val successResponse = myResponsesRepository.sendSurveyResponse(
                offerResponseId = offerResponseId,
                surveyId = selectedOptionId,
        )
        // On failure the notes lookup is skipped and the error goes back unchanged.
        if (successResponse.isFailure) {
            return successResponse
        }
        val offerResponse = successResponse.getOrThrow()
        // Notes are keyed by the id passed in rather than by the id on the returned response.
        val userNotes = offerResponseNoteRepository.fetchOfferSummary(offerResponseId)
        offerResponse.userNotes = userNotes
        return successResponse
    }
}
