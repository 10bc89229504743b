/*
 * Keeps an in-memory, paged view of the user's offer responses, backed by an API and a cache keyed
 * by response id. Three state flows are exposed read-only: the loading state of the response list,
 * the total hit count, and the offer ids from the applied-offers endpoint. Page loads write the
 * list state, the total count and the cache. Single-response network fetches and survey updates
 * write the cache and replace the matching list item in place. A private hasMore flag, set by each
 * page load, decides whether fetchMoreOfferResponses calls the API at all.
 */
package app.profile2

import api.OfferResponsesApi
import app.cache2.CacheContract
import app.core.CoroutineDispatcherProvider
import app.core.LoadResult
import app.mapper.ResponseMappers
import app.offer.response.OfferResponse
import com.beldevan.android.api.request.offerResponse.SaveOfferResponseRequest
import com.beldevan.android.exception.profile.OfferResponseNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class MyResponsesRepositoryImpl(
    private val offerResponseApi: OfferResponsesApi,
    private val cache: CacheContract<Int, OfferResponse>,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : ResponsesRepository {

    /**
     * Total hits from the latest successful page load; clear resets it to 0.
     */
    private val totalCount = MutableStateFlow(0)
    /**
     * Starts Idle and goes to Loading only through fetchOfferResponses, never through refresh or
     * paging, so a shown list stays visible while those run.
     */
    private val responseState =
        MutableStateFlow<LoadResult<List<OfferResponse>>>(LoadResult.Idle())
    /**
     * Offer ids from getIdOffersFromOffersApplied, exposed through getInterviews.
     */
    private val responses = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Set after every successful page load; when true, fetchMoreOfferResponses returns an empty
     * success without a request.
     */
    private var hasMore = false

    override fun getOfferResponses(): StateFlow<Int> = totalCount.asStateFlow()

    override fun fetchResponsesOfferIds() {
        AppLogger.info("fetchResponsesOffersIds")
        // The job runs in a new scope that no caller holds, so nothing cancels it and the caller
        // sees no result or error; fetchResponsesOfferIdsSync is the awaitable form.
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            fetchResponsesOfferIdsSync()
        }
    }

    override suspend fun getOfferResponseById(
        id: Int,
        fromNetwork: Boolean
    ): Result<OfferResponse> {
        // The network path writes through to the cache and the in-memory list; the cache path only
        // reads.
        if (fromNetwork) {
            val result = offerResponseApi.getOfferResponseById(id)
            return result.fold(
                onSuccess = {
                    val response = ResponseMappers.toOfferResponse(it)
                    cache.setAsync(id,response)
                    updateResponseInList(response)
                    Result.success(ResponseMappers.toOfferResponse(it))
                },
                onFailure = {
                    Result.failure(it)
                }
            )
        } else {
            return try {
                // Cache reads fail either as a failed Result or as an exception thrown while
                // awaiting; both are logged and returned as failure, and a successful null read
                // becomes OfferResponseNotFoundException.
                val cachedResult = cache.getAsync(id).await()
                cachedResult.fold(
                    onSuccess = { cachedOffer ->
                        cachedOffer?.let {
                            Result.success(it)
                        } ?: Result.failure(OfferResponseNotFoundException())
                    },
                    onFailure = { exception ->
                        AppLogger.error(exception)
                        Result.failure(exception)
                    }
                )
            } catch (dataError: Exception) {
                AppLogger.error(dataError)
                Result.failure(dataError)
            }
        }
    }

    override suspend fun sendSurveyResponse(
        offerResponseId: Int,
        surveyId: Int
    ): Result<OfferResponse> {
        // On success the mapped response replaces the cache entry under its own offerResponseId
        // and the matching list item; failures are returned without logging.
        val result = offerResponseApi.updateOfferResponseWithSurvey(
            SaveOfferResponseRequest(offerResponseId, surveyId)
        )
        return result.fold(
            onSuccess = { pageContentDto ->
                val response = ResponseMappers.toOfferResponse(pageContentDto)
                cache.setAsync(response.offerResponseId, response)
                updateResponseInList(response)
                Result.success(response)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    override fun fetchOfferResponses() {
        AppLogger.info("fetchFirstResponses")
        // On passe en Loading
        responseState.update { it.toLoading() }
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            // Always page 1 of size 10, replacing whatever the list held.
            val result = offerResponseApi.getOfferResponses(1, 10)
            result.onFailure { error ->
                AppLogger.error(error)
                responseState.update { it.failure(error) }
            }.onSuccess { offer ->
                val offerResponseList = ResponseMappers.toOfferResponseList(offer)
                val responseList = offerResponseList.listOfferResponses
                responseState.update { LoadResult.Success(responseList) }
                totalCount.emit(offerResponseList.totalHits)
                responseList.forEach { offer ->
                    cache.setAsync(offer.offerResponseId, offer)
                }
                // For example, 7 hits with 7 items gives true, while 25 hits with 10 items gives
                // false; a failure leaves hasMore, totalCount and the cache untouched.
                hasMore = offerResponseList.totalHits <= responseList.size
            }
        }
    }

    override suspend fun refreshOfferResponses(): Result<List<OfferResponse>> {
        AppLogger.info("refreshResponses")
        // On ne passe pas en Loading : la liste reste affichée.
        return sendGetResponsesRequest(1, 10)
    }

    override suspend fun fetchResponsesOfferIdsSync(): Result<List<Int>> {
        val result = offerResponseApi.getIdOffersFromOffersApplied()
        // A failed request is logged but reported as an empty success, and responses keeps its
        // previous ids, so callers cannot tell failure from having none.
        return result.fold(
            onSuccess = {
                responses.value = it
                Result.success(it)
            },
            onFailure = {
                AppLogger.error(it)
                Result.success(emptyList())
            }
        )
    }

    override fun getApplications(): StateFlow<LoadResult<List<OfferResponse>>> {
        return responseState.asStateFlow()
    }

    override fun getInterviews(): StateFlow<List<Int>> {
        return responses.asStateFlow()
    }

    override suspend fun fetchMoreOfferResponses(): Result<List<OfferResponse>> {
        return if (hasMore) {
            Result.success(emptyList())
        } else {
            // Page suivante, 10 réponses par page
            val currentOffset = ((responseState.value.valueOrNull()?.size ?: 0) / 10) + 1
            sendGetResponsesRequest(currentOffset, 10)
        }
    }

    private suspend fun sendGetResponsesRequest(page: Int, pageSize: Int): Result<List<OfferResponse>> {
        // Taken from the requested page, so a refresh of page 1 counts only the first page as
        // loaded, whatever the list size was before.
        val currentOffset = page
        val result = offerResponseApi.getOfferResponses(page, pageSize)
        return result.fold(
            onSuccess = { pageContentDto ->
                val offerResponseList = ResponseMappers.toOfferResponseList(pageContentDto)
                val newResponses = offerResponseList.listOfferResponses

                if (page == 1) {
                    responseState.update { LoadResult.Success(newResponses) }
                } else {
                    val currentList =
                        responseState.value.valueOrNull() ?: emptyList()
                    // Later pages are appended after existing items with no deduplication by id.
                    val merged = currentList + newResponses
                    responseState.update { LoadResult.Success(merged) }
                }

                totalCount.emit(offerResponseList.totalHits)
                hasMore = offerResponseList.totalHits <= (currentOffset * 10)
                newResponses.forEach { offer ->
                    cache.setAsync(offer.offerResponseId, offer)
                }
                Result.success(responseState.value.valueOrNull() ?: emptyList())
            },
            onFailure = {
                AppLogger.error(it)
                Result.failure(it)
            }
        )
    }

    private suspend fun updateResponseInList(offerResponse: OfferResponse) {
        val currentList = responseState.value.valueOrNull()
        currentList?.let { list ->
            val index = list.indexOfFirst { it.offerResponseId == offerResponse.offerResponseId }
            // A response missing from the list, or a state holding no value, leaves the list
            // unchanged; only the cache was updated.
            if (index >= 0) {
                val updatedList = list.toMutableList()
                updatedList[index] = offerResponse
                responseState.emit(LoadResult.Success(updatedList))
            }
        }
    }

    override fun clear() {
        // Sets an empty Success rather than Idle; hasMore and cached entries are kept.
        responseState.update { LoadResult.Success(emptyList()) }
        responses.update { emptyList() }
        totalCount.update { 0 }
    }
}
