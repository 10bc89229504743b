package app.apply.viewmodel

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.apply.ApplyData
import app.core.LoadResult
import app.offer.model.Offer
import app.profile2.BririMexRepository
import app.profile2.CalreZoRepository
import app.repository.NotificationDataSource
import candidate.ResumeDraftUpload as DraftResume
import candidate.FileOpenResult
import resume.Resume
import app.usecase.resume.FetchBririMexUseCase
import app.validation.StringValidators
import com.beldevan.android.R
import com.beldevan.android.exception.resumes.FileTypeNotFoundException
import com.beldevan.android.exception.resumes.ResumeNotFoundException
import com.beldevan.android.exception.resumes.ResumeTypeCastException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import usecase.apply.SaveCandidateAccountUseCase

/**
 * Manages form state (fields, validation, outcome), resume list, and resume upload for the apply flow.
 */
class ApplyFormViewModel(
    offer: Offer,
    private val resumesRepository: BririMexRepository,
    private val calreZoRepository: CalreZoRepository,
    private val saveAccountUseCase: SaveCandidateAccountUseCase,
    private val fetchResumesUseCase: FetchBririMexUseCase,
    notificationRepository: NotificationDataSource,
    application: Application,
) : AndroidViewModel(application) {
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    var lastNameBlank = true
    val email = mutableStateOf("")
    var emailBlank = true
    val phone = mutableStateOf("")

    /** Whether the phone loaded from the profile was blank; only then is the phone checked for validity. */
    var phoneBlank = true

    /** Server resume list; requests a fetch when the repository is idle. */
    val resumeList: StateFlow<List<Resume>> = resumesRepository
        .resumes
        .map { result ->
            when (result) {
                is LoadResult.Success<*> -> (result.model as candidate.BririMex).resumes
                is LoadResult.Idle<*> -> {
                    // Asks for a fetch only while the repository is idle; the list stays empty
                    // until a Success result is emitted.
                    CoroutineScope(Dispatchers.Default).launch { fetchResumesUseCase() }
                    emptyList()
                }
                else -> emptyList()
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The draft resume most recently uploaded. */
    val uploadedDraft = mutableStateOf<DraftResume?>(null)

    /** The resume chosen by the user (server resume or uploaded draft). Null when none is selected. */
    private val selectedResume = mutableStateOf<Any?>(null)

    fun getSelectedResume() = selectedResume.value

    /** Chooses a server resume or an uploaded draft for the application. */
    fun selectResume(resume: Any) {
        selectedResume.value = resume
        updateCanApply()
    }

    /** Default cover letter message built from string resources. */
    internal var defaultMessage: String = application.resources.getString(R.string.apply_default_message, offer.title)

    /**
     * The message starts as the default text, and buildApplyData falls back to the default again
     * if the user clears it.
     */
    val message = mutableStateOf(defaultMessage)
    val canApply = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    init {
        isLoading.value = true
        viewModelScope.launch {
            loadProfile()
            isLoading.value = false
        }
        notificationRepository.updateItem(offer, firstName.value)
    }

    fun updateCanApply() {
        // The phone is only validated when the profile phone was blank. A non-blank phone loaded
        // from the profile passes as is.
        val phoneOk = !phoneBlank || StringValidators.isValidPhone(phone.value)
        canApply.value =
            lastName.value.isNotBlank() && email.value.isNotBlank() && phoneOk && getSelectedResume() != null
    }

    /**
     * Fetches the profile and resume list in parallel, each timing out after 30s.
     */
    private suspend fun loadProfile() {
        // coroutineScope waits for both loaders, so loadProfile returns only after the profile and
        // resumes have both finished or timed out.
        coroutineScope {
            launch { loadCalreZo() }
            launch { loadResumes() }
        }
    }

    private suspend fun loadCalreZo() {
        // On timeout the fields keep their empty values, and canApply is still recomputed below.
        withTimeoutOrNull(30_000L) { calreZoRepository.getCurrentCalreZo().getOrNull() }?.let { infos ->
            firstName.value = infos.firstName
            lastName.value = infos.lastName
            lastNameBlank = lastName.value.isBlank()
            email.value = infos.email
            emailBlank = email.value.isBlank()
            phone.value = infos.phoneNumber
            phoneBlank = phone.value.isBlank()
        }
        // Either loader may finish last, so each one recomputes canApply.
        updateCanApply()
    }

    /** Selects the default resume, otherwise the first one in the list. */
    private suspend fun loadResumes() {
        // A non-success result or a timeout leaves the current selection unchanged. An empty list
        // selects null, which keeps canApply false.
        withTimeoutOrNull(30_000L) { resumesRepository.fetchBririMex().getOrNull() }?.let { resumes ->
            val selected = resumes.resumes.let { list ->
                list.firstOrNull { it.isDefault } ?: list.firstOrNull()
            }
            selectedResume.value = selected
        }
        updateCanApply()
    }

    /**
     * Resolves the file of the selected resume and prepares a [FileOpenResult] for the Fragment to open.
     * Doesn't start an Activity itself — delegated to the Fragment.
     */
    suspend fun prepareAttachment(): Result<FileOpenResult> {
        val resume = getSelectedResume()
            ?: return Result.failure(ResumeNotFoundException("No resume selected"))
        val fileResult = when (resume) {
            is Resume -> resumesRepository.getResumeFile(resume)
            else -> Result.failure(ResumeTypeCastException())
        }
        // Returns the repository failure as is, before any MIME type or URI is built.
        val file = fileResult.getOrElse { return Result.failure(it) }
        // The extension is taken after the last '.', so "cv.pdf" gives "pdf". A name with no dot
        // gives "", which ends in FileTypeNotFoundException when no type is found.
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(resume.fileName().substringAfterLast('.', ""))
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(getApplication<Application>(), "com.beldevan.fileprovider", file)
        return if (mimeType != null) Result.success(FileOpenResult(uri, mimeType))
        else Result.failure(FileTypeNotFoundException())
    }

    /**
     * Only one of typeResponse and fileId is set, depending on whether the selection is a draft or
     * a server resume.
     */
    fun buildApplyData(oldApplyData: ApplyData) = oldApplyData.copy(
        email = email.value,
        lastName = lastName.value,
        firstName = firstName.value,
        coverLetter = message.value.ifBlank { defaultMessage },
        fileHash = (getSelectedResume() as? DraftResume)?.fileHash,
        fileId = (getSelectedResume() as? Resume)?.id,
        fileName = getSelectedResume()?.fileName(),
    )

    /**
     * Persists the submitted contact info as the candidate account.
     */
    suspend fun saveCandidateAccount(aggregatorId: Int): Result<Unit> =
        saveAccountUseCase(lastName.value, firstName.value, email.value, aggregatorId)

    /**
     * Uploads a document as a draft resume and immediately selects it.
     */
    suspend fun uploadDraftResume(uri: Uri): Result<Unit> {
        val result = resumesRepository.uploadResumeAsDraft(uri)
        // A failed upload returns before any state changes, so the previous selection is kept.
        result.exceptionOrNull()?.let { return Result.failure(it) }
        val draft = result.getOrThrow()
        uploadedDraft.value = draft
        selectedResume.value = draft
        updateCanApply()
        return Result.success(Unit)
    }
}

/** The file name of a server resume or of an uploaded draft. */
private fun Any.fileName(): String = when (this) {
    is Resume -> fileName
    is DraftResume -> fileName
    else -> ""
}
