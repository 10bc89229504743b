package app.profile2

import app.core.LoadResult
import app.offer.response.OfferResponse
import kotlinx.coroutines.flow.StateFlow

/** The candidate's applications (OfferResponsesApi), as MyResponsesRepositoryImpl implements them. */
interface ResponsesRepository {
    /** The total number of applications. */
    fun getOfferResponses(): StateFlow<Int>

    /** Loads the ids of the offers applied to, in the background. */
    fun fetchResponsesOfferIds()

    /** One application, from the network or from the cache. */
    suspend fun getOfferResponseById(id: Int, fromNetwork: Boolean): Result<OfferResponse>

    suspend fun sendSurveyResponse(offerResponseId: Int, surveyId: Int): Result<OfferResponse>

    /** Loads the first page of applications in the background. */
    fun fetchOfferResponses()

    suspend fun refreshOfferResponses(): Result<List<OfferResponse>>

    /** The ids of the offers applied to. */
    suspend fun fetchResponsesOfferIdsSync(): Result<List<Int>>

    /** The applications. */
    fun getApplications(): StateFlow<LoadResult<List<OfferResponse>>>

    /** The ids of the offers applied to. */
    fun getInterviews(): StateFlow<List<Int>>

    suspend fun fetchMoreOfferResponses(): Result<List<OfferResponse>>

    fun clear()
}
