package app.profile2

import app.core.LoadResult
import app.offer.response.OfferResponse
import kotlinx.coroutines.flow.StateFlow

interface ResponsesRepository {
    /** The total count of the candidate's responses, from the last page loaded. */
    fun getOfferResponses(): StateFlow<Int>
    fun fetchResponsesOfferIds()
    suspend fun getOfferResponseById(id: Int, fromNetwork: Boolean): Result<OfferResponse>
    suspend fun sendSurveyResponse(offerResponseId: Int, surveyId: Int): Result<OfferResponse>

    /**
     * Loads the first page of offer responses.
     */
    fun fetchOfferResponses()

    /** Reloads the first page without going through Loading. */
    suspend fun refreshOfferResponses(): Result<List<OfferResponse>>
    suspend fun fetchResponsesOfferIdsSync(): Result<List<Int>>
    fun getApplications(): StateFlow<LoadResult<List<OfferResponse>>>

    /** The ids of the offers applied to. */
    fun getInterviews(): StateFlow<List<Int>>

    /**
     * Appends the next page of offer responses.
     */
    suspend fun fetchMoreOfferResponses(): Result<List<OfferResponse>>

    fun clear()
}
