package viewmodel.profile.responses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoadResult
import app.offer.response.OfferResponse
import app.profile.responses.GetOfferResponseByIdUseCase
import app.profile.responses.SendSurveyResponseUseCase
import app.profile.responses.UpdateOfferResponseWithExistingResumeUseCase
import app.profile.responses.UpdateOfferResponseWithNewResumeUseCase
import app.offer.model.SerpOffer
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.profile2.BririMexRepository
import android.net.Uri
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import resume.Resume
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
    private val resumeRepository: BririMexRepository,
    private val updateNewResumeUseCase: UpdateOfferResponseWithNewResumeUseCase,
    private val offersRepository: NotificationRepository,
    val bookmarksRepository: SearchFilterRepository,
    val notificationRepository: NotificationDataSource,
) : ViewModel() {
    /** One-off messages for the screen (snackbars). */
    sealed class ResponseEvent {
        data class NoteSaved(val operation: NoteUpdateOperation) : ResponseEvent()
        data object SurveySent : ResponseEvent()
        data class Error(val error: Throwable) : ResponseEvent()
    }

    val events = Channel<ResponseEvent>(Channel.BUFFERED)
    val resumes = MutableStateFlow<List<Resume>>(emptyList())
    val resumeFile = MutableStateFlow<File?>(null)
    val isUploadingResume = MutableStateFlow(false)
    val uploadedResume = MutableStateFlow<Resume?>(null)
    val applicationDetails = MutableStateFlow<String?>(null)
    /** The server's offers similar to this application's offer. */
    val similarOffers = MutableStateFlow<List<SerpOffer>>(emptyList())
    /** The similar offers, under the name the similar-offers section reads. */
    val recentResumes: StateFlow<List<SerpOffer>> get() = similarOffers
    val isSimilarOffersLoading = MutableStateFlow(false)
    val bookmarkedOfferIds: StateFlow<List<Int>> = bookmarksRepository.filter
    val favoriteOfferIds: Flow<Set<Int>> = bookmarkedOfferIds.map { it.toSet() }

    val responseState = MutableStateFlow<LoadResult<OfferResponse>>(LoadResult.Idle())
    val currentOfferResponse = MutableStateFlow<OfferResponse?>(null)
    val isRefreshing = MutableStateFlow(false)
    val isPullRefreshing = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            isRefreshing.value = true
            load(false)
            isRefreshing.value = false
            currentOfferResponse.value?.let { loadSimilarOffers(it.offerId) }
            resumeRepository.fetchBririMex().onSuccess { resumes.value = it.resumes }
        }
    }

    private suspend fun loadSimilarOffers(offerId: Int) {
        isSimilarOffersLoading.value = true
        offersRepository.fetchDismissStatus(offerId).onSuccess { similarOffers.value = it.listOffers }
        isSimilarOffersLoading.value = false
    }

    /** The candidate's CV that this application was sent with, if it is still in the list. */
    fun getSelectedResume(): Resume? =
        resumes.value.firstOrNull { it.fileName == currentOfferResponse.value?.fileName }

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
            val fileId = it.fileId
            if (fileId != null) viewModelScope.launch {
                resumeRepository.getResumeFile(fileId).onSuccess { file -> resumeFile.value = file }
            }
        }.onFailure { responseState.value = responseState.value.failure(it) }
        return result
    }

    /** Sends the survey answer; the response comes back with its new status. */
    suspend fun sendFormAnswer(responseType: Int): Result<OfferResponse> =
        sendSurveyResponse(offerResponseId, responseType).onSuccess { publish(Result.success(it)) }

    /** Keeps the note (an empty one deletes it). */
    suspend fun updateNote(response: OfferResponse, note: String?): Result<NoteUpdateOperation> =
        // The use case writes the note into the response it is given: a copy, so the screen sees a new value.
        updateOfferResponseNote.updateNote(response.copy(), note).map { (updated, operation) ->
            currentOfferResponse.value = updated
            responseState.value = LoadResult.Success(updated)
            operation
        }.also { events.send(ResponseEvent.NoteSaved(it.getOrDefault(NoteUpdateOperation.ERROR))) }

    /** Sends one of the candidate's CVs in place of the one of this application. */
    suspend fun updateWithExistingResume(resumeId: Int): Result<OfferResponse> =
        publish(updateResumeUseCase(offerResponseId, resumeId))

    /** Uploads a CV picked on the device and sends it in place of the one of this application. */
    suspend fun updateWithNewResume(uri: Uri): Result<OfferResponse> {
        isUploadingResume.value = true
        val result = publish(updateNewResumeUseCase(offerResponseId, uri))
        result.onSuccess { resumeRepository.fetchBririMex().onSuccess { resumes.value = it.resumes } }
        isUploadingResume.value = false
        return result
    }

    /** Answers the survey from the screen; the outcome comes back through [events]. */
    fun answerSurvey(responseType: Int) {
        viewModelScope.launch {
            sendFormAnswer(responseType)
                .onSuccess { events.send(ResponseEvent.SurveySent) }
                .onFailure { events.send(ResponseEvent.Error(it)) }
        }
    }
}
