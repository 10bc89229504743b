package viewmodel.profile.responses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoadResult
import app.offer.response.OfferResponse
import app.profile.responses.GetOfferResponseByIdUseCase
import app.profile.responses.SendSurveyResponseUseCase
import app.profile.responses.UpdateOfferResponseWithExistingResumeUseCase
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase.NoteUpdateOperation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One application of the candidate: loads it (from the cache first, then the server on refresh),
 * answers its survey, keeps its note and replaces its CV. Every change publishes the response
 * returned by the server, with the note kept on the device.
 */
class ResponseDetailViewModel(
    private val offerResponseId: Int,
    private val getOfferResponseById: GetOfferResponseByIdUseCase,
    private val sendSurveyResponse: SendSurveyResponseUseCase,
    private val updateOfferResponseNote: UpdateOfferResponseNoteUseCase,
    private val updateResumeUseCase: UpdateOfferResponseWithExistingResumeUseCase,
) : ViewModel() {
    val responseState = MutableStateFlow<LoadResult<OfferResponse>>(LoadResult.Idle())
    val currentOfferResponse = MutableStateFlow<OfferResponse?>(null)
    val isRefreshing = MutableStateFlow(false)
    val isPullRefreshing = MutableStateFlow(false)

    init {
        viewModelScope.launch { load(false) }
    }

    /** Reloads the response; [force] skips the cache. */
    fun refreshResponse(force: Boolean = true) {
        viewModelScope.launch {
            isRefreshing.value = true
            load(force)
            isRefreshing.value = false
        }
    }

    fun onPullToRefresh() {
        viewModelScope.launch {
            isPullRefreshing.value = true
            load(true)
            isPullRefreshing.value = false
        }
    }

    private suspend fun load(fromNetwork: Boolean) {
        responseState.value = responseState.value.toLoading()
        // A response missing from the cache is fetched from the server.
        val result = getOfferResponseById(offerResponseId, fromNetwork).recoverCatching {
            if (fromNetwork) throw it else getOfferResponseById(offerResponseId, true).getOrThrow()
        }
        publish(result)
    }

    private fun publish(result: Result<OfferResponse>): Result<OfferResponse> {
        result.onSuccess {
            currentOfferResponse.value = it
            responseState.value = LoadResult.Success(it)
        }.onFailure { responseState.value = responseState.value.failure(it) }
        return result
    }

    /** Sends the survey answer; the response comes back with its new status. */
    suspend fun sendFormAnswer(responseType: Int): Result<OfferResponse> =
        sendSurveyResponse(offerResponseId, responseType).onSuccess { publish(Result.success(it)) }

    /** Keeps the note (an empty one deletes it). */
    suspend fun updateNote(response: OfferResponse, note: String?): Result<NoteUpdateOperation> =
        updateOfferResponseNote.updateNote(response, note).map { (updated, operation) ->
            currentOfferResponse.value = updated
            responseState.value = LoadResult.Success(updated)
            operation
        }

    /** Sends one of the candidate's CVs in place of the one of this application. */
    suspend fun updateWithExistingResume(resumeId: Int): Result<OfferResponse> =
        publish(updateResumeUseCase(offerResponseId, resumeId))
}
