/*
 * Backs a screen listing the candidate's CVs. It exposes the repository's CV list as a StateFlow,
 * works out from it which upload buttons to show, and keeps per-CV progress flags in a Compose
 * state map keyed by CV id. Actions such as opening, deleting or setting a default CV set the
 * matching flag before calling a use case or repository, and clear it afterwards. When the list
 * flow reports Idle, the init block starts a refresh, which toggles loadingState. Each Success
 * replaces every per-CV flag with a fresh default.
 */
package app.profile

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoadResult
import app.profile2.BririMexRepository
import app.repository.HelloworkResumeDataSource
import app.repository.SessionDataSource
import app.usecase.resume.DeleteResumeUseCase
import app.usecase.resume.FetchBririMexUseCase
import app.usecase.resume.SetResumeAsDefaultUseCase
import app.usecase.resume.SetResumeVisibilityUseCase
import app.usecase.resume.UploadResumeUseCase
import candidate.FileOpenResult
import resume.Resume
import com.beldevan.android.core.models.resume.HelloworkResumeValidityStatus
import com.beldevan.android.exception.resumes.FileTypeNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class BririMexViewModel(
    private val bririMexRepository: BririMexRepository,
    val messagesRepository: SessionDataSource,
    helloworkResumeRepository: HelloworkResumeDataSource,
    private val uploadResumeUseCase: UploadResumeUseCase,
    private val deleteResumeUseCase: DeleteResumeUseCase,
    private val setResumeAsDefaultUseCase: SetResumeAsDefaultUseCase,
    private val setResumeVisibilityUseCase: SetResumeVisibilityUseCase,
    val fetchBririMexUseCase: FetchBririMexUseCase,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Per-CV progress flags read through resumeState. An id missing from the map reads as a
     * default ResumeState, and the map is rebuilt on each successful load.
     */
    private val _resumeStates = mutableStateMapOf<Int, ResumeState>()

    /**
     * Used by removeResume to mark a CV while its deletion runs. An unknown id starts from a
     * default ResumeState, so only this one flag changes.
     */
    fun setResumeVisibility(resumeId: Int, isVisible: Boolean) {
        val state = _resumeStates.getOrDefault(resumeId, ResumeState())
        _resumeStates[resumeId] = state.copy(isRemoving = isVisible)
    }

    /**
     * Toggled around getFileForResume so the screen can show that a download is in progress for
     * that CV.
     */
    private fun setResumeLoading(resumeId: Int, isLoading: Boolean) {
        val state = _resumeStates.getOrDefault(resumeId, ResumeState())
        _resumeStates[resumeId] = state.copy(isDownloading = isLoading)
    }

    /**
     * Set true before the default-CV request and false once it finishes, whether it succeeded or
     * failed.
     */
    fun setResumeDefaultFlag(resumeId: Int, isUpdating: Boolean) {
        val state = _resumeStates.getOrDefault(resumeId, ResumeState())
        _resumeStates[resumeId] = state.copy(isSettingDefault = isUpdating)
    }

    private val _resumes = bririMexRepository.resumes

    /** The candidate's CVs as the server last sent them. */
    val resumesState: StateFlow<LoadResult<candidate.BririMex>> = _resumes

    /** The progress flags of one CV, read by the screen. */
    fun resumeState(resumeId: Int): ResumeState = _resumeStates[resumeId] ?: ResumeState()

    /**
     * Fetches the CV's file and turns it into a FileProvider content URI plus a MIME type for
     * opening. The MIME type is looked up from the text after the last dot of resume.fileName, so
     * "cv.pdf" gives "pdf", and a name without a dot gives an empty extension.
     */
    suspend fun getFileForResume(resume: Resume): Result<FileOpenResult> {
        return withContext(Dispatchers.IO) {
            setResumeLoading(resume.id, true)
            val result: Result<FileOpenResult> = bririMexRepository.getResumeFile(resume)
                .fold(
                    onSuccess = { file ->

                        val fileExtension = resume.fileName.substringAfterLast('.', "")
                        val mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(fileExtension)
                        val fileUri = FileProvider.getUriForFile(
                            getApplication(),
                            "com.beldevan.fileprovider",
                            file
                        )

                        if (mimeType != null) {
                            Result.success(FileOpenResult(fileUri, mimeType))
                        } else {

                            // When no MIME type is known for the extension, the call fails with
                            // FileTypeNotFoundException even though the file itself was fetched.
                            Result.failure(FileTypeNotFoundException())
                        }
                    },
                    onFailure = { Result.failure(it) }
                )

            // Runs after both branches of fold, so the download flag is cleared whether the fetch
            // succeeded or failed.
            setResumeLoading(resume.id, false)
            result
        }
    }

    fun setResumeAsDefault(resumeId: Int) {
        AppLogger.log("setResumeAsDefault $resumeId")
        setResumeDefaultFlag(resumeId, true)
        // The request runs on a scope of its own rather than viewModelScope. A failure is only
        // logged, and the flag is cleared in either case.
        CoroutineScope(Dispatchers.Default).launch {
            val result = setResumeAsDefaultUseCase(resumeId)
            result.onFailure { error ->
                AppLogger.logError(error)
            }
            setResumeDefaultFlag(resumeId, false)
        }
    }

    /**
     * For example, CVs with isDefault [true, false] give showUpload false, showSmallUpload false
     * and showCreateHelloworkResume true. An empty list gives true, true and false, because none
     * and all both hold on an empty list. While no list is loaded, every button is hidden.
     */
    private val _resumeButtonsState = _resumes.map { result: LoadResult<candidate.BririMex> ->

            val resumes = result.valueOrNull()?.resumes
            if (resumes != null) {

                ResumeButtonsState(
                    showUpload = resumes.none { it.isDefault },
                    showSmallUpload = resumes.all { it.isDefault },
                    showCreateHelloworkResume = !resumes.all { it.isDefault }
                )
            } else
                ResumeButtonsState(
                    false, false, false,
                )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = run {
            ResumeButtonsState(
                false, false, false,
            )
        }
    )

    private val _unreadMessages = messagesRepository.stateFlow
    /**
     * Exposes the session's event stream as a StateFlow starting at 0, collected eagerly for the
     * ViewModel's lifetime.
     */
    private val unreadMessagesFlow = messagesRepository.eventsFlow
        .stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0
    )

    /**
     * Written by refresh, which sets it true for the fetch and false afterwards. isLoading and
     * loadingStateFlow are read-only views of it.
     */
    val loadingState = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** The pull-to-refresh indicator's flag. */
    val loadingStateFlow: StateFlow<Boolean> = isLoading

    /**
     * True only while the hellowork resume status is LOADING.
     */
    val resumesLoadingState = helloworkResumeRepository.trainingUpdates.map {
        it == HelloworkResumeValidityStatus.LOADING
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    // Runs after all state above is initialised, since collection may start immediately.
    init {
        viewModelScope.launch {
            _resumes.collect { result ->
                when (result) {
                    is LoadResult.Idle -> {
                        // Idle means no list has been loaded yet, so a fetch is started on a
                        // separate Default-dispatcher scope instead of blocking this collector.
                        CoroutineScope(Dispatchers.Default).launch {
                            refresh()
                        }
                    }
                    is LoadResult.Success -> {
                        // Clearing before refilling drops the flags of CVs that are gone and
                        // resets any in-progress flags of the remaining ones to defaults.
                        _resumeStates.clear()
                        result.model.resumes.forEach { resume ->
                            _resumeStates[resume.id] = ResumeState()
                        }
                    }
                    is LoadResult.Failure -> {
                    }
                    is LoadResult.Loading -> {
                    }
                }
            }
        }
    }

    suspend fun uploadResume(uri: Uri): Result<Unit> = withContext(Dispatchers.IO) {
        // map { } discards the use case's value and keeps only whether it succeeded or failed.
        return@withContext uploadResumeUseCase(uri).map { }
    }

    /** Fetches the list again after a failed load. */
    fun retry() {
        viewModelScope.launch { refresh() }
    }

    /** Deletes the CV on the server; the use case refetches the list. */
    suspend fun removeResume(resumeId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        setResumeVisibility(resumeId, true)
        // The flag is cleared in also once the call returns, for success and failure alike.
        deleteResumeUseCase(resumeId).map { }.also { setResumeVisibility(resumeId, false) }
    }

    /** Shows the candidate's CVs to recruiters or hides them (one flag for all CVs). */
    suspend fun setResumesVisible(isVisible: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        setResumeVisibilityUseCase(isVisible).map { }
    }

}
