/*
 * Keeps the candidate's resume list in a state flow, syncs it from ResumesApi and caches resume
 * files under filesDir/resumes. fetchBririMex fills the state and deletes cached files whose id is
 * no longer listed. getResumeFile by id reads that state, so it fails until a fetch has succeeded;
 * it then downloads each file once and serves the cached copy after that. Uploads check the size
 * and copy the picked Uri through FileHelper before sending it. Only fetchBririMex,
 * setResumeVisibility and clear write the state; the other API calls return a mapped profile and
 * leave the state as it is.
 */
package app.profile2

import android.content.Context
import android.net.Uri
import android.util.Base64
import api.ResumesApi
import app.core.CoroutineDispatcherProvider
import app.core.FileHelper
import app.core.LoadResult
import candidate.MyProfile as CandidateProfile
import resume.Resume
import candidate.ResumeDraftUpload
import com.beldevan.android.api.request.candidate.UploadResumeRequest
import com.beldevan.android.api.response.candidate.bririmex.BririMexDto
import com.beldevan.android.api.response.candidate.bririmex.ResumeDto
import com.beldevan.android.exception.profile.MissingBririMexException
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.exception.resumes.OpenResumeToUploadException
import com.beldevan.android.exception.resumes.ResumeIdentifierParsingException
import com.beldevan.android.exception.resumes.ResumeNotFoundException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import mapper.toCandidateProfile
import candidate.BririMex as Resumes

/**
 * Implements BririMexRepository; context supplies filesDir for the cache and is passed to
 * FileHelper to read picked Uris.
 */
internal class ResumeRepositoryImpl(
    private val bririMexApi: ResumesApi,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context
) : BririMexRepository {
    /**
     * Read-only view of state, so collectors see every update made by the methods below.
     */
    override val resumes: StateFlow<LoadResult<Resumes>>
        get() = state.asStateFlow()

    override suspend fun removeResume(id: Int): Result<CandidateProfile> = bririMexApi.removeResume(id)
        .map { r ->
            r.toCandidateProfile()
        }

    /**
     * The flag in state is replaced only when the API call succeeds and state already holds a
     * Success; the resume list is kept. An Idle, loading or failed state is left untouched.
     */
    override suspend fun setResumeVisibility(visibility: Boolean): Result<CandidateProfile> {
        return bririMexApi.setResumeVisibility(visibility)
            .map { res ->
                (state.value as? LoadResult.Success<Resumes>)?.let { success ->
                    state.update {
                        LoadResult.Success(
                            Resumes(visibility, success.model?.resumes.orEmpty())
                        )
                    }
                }
                res.toCandidateProfile()
            }
    }

    override fun clear() {
        state.update { LoadResult.Idle() }
    }

    override suspend fun fetchBririMex(): Result<Resumes> {
        state.update { it.toLoading() }
        // Sorting by isDefaultResume descending puts the default resume first, because true sorts
        // after false. The stable sort keeps the API order among the other resumes.
        return bririMexApi.getResumesList()
            .fold<Result<Resumes>, BririMexDto>(
                onSuccess = { r ->
                    val dto = r
                        .copy(resumes = r.resumes.sortedByDescending { it.isDefaultResume })
                        .toModel()
                    state.update {
                        LoadResult.Success(dto)
                    }
                    // clean resumes cache if there for resume we are not aware
                    val folder = File(context.filesDir, "resumes")
                    if (folder.exists()) {
                        // Each cached name is split at its extension. For "12.pdf" the index of
                        // ".pdf" is 2 and the id is "12", so the file is deleted if no listed
                        // resume has id 12. "draft" has no extension and contains no dot, so the
                        // index is -1 and it is kept.
                        val files = folder.listFiles()
                        files?.forEach {
                            val filename = it.name
                            val i = filename.indexOf("." + it.extension)
                            if (i != -1) {
                                val id = filename.substring(0, i)
                                try {
                                    if (!dto.resumes.any { res -> res.id == id.toInt() }) {
                                        it.delete()
                                    }
                                } catch (_: Exception) {
                                    // A name whose prefix is not an integer, such as "abc.pdf",
                                    // makes toInt throw; such a file is logged and deleted as
                                    // well.
                                    AppLogger.logger.error(ResumeIdentifierParsingException())
                                    it.delete()
                                }
                            }
                        }
                    }
                    Result.success(dto)
                },
                onFailure = { ex ->
                    AppLogger.logger.error(ex)
                    state.update {
                        it.failure(ex)
                    }
                    Result.failure(ex)
                }
            )
    }

    override suspend fun getResumeFile(id: Int): Result<File> {
        AppLogger.logger.debug("getResumeFile $id")
        (state.value as? LoadResult.Success<Resumes> ?: return Result.failure(MissingBririMexException())).run {
            model?.resumes?.firstOrNull { it.id == id }?.apply {
                return getResumeFile(this)
            }
            return Result.failure(ResumeNotFoundException("resume for id $id not found"))
        }
    }

    override suspend fun setResumeAsDefault(id: Int): Result<CandidateProfile> = bririMexApi.setDefaultResume(id)
        .map { r ->
            r.toCandidateProfile()
        }

    override suspend fun uploadResume(uri: Uri): Result<CandidateProfile> {
        AppLogger.logger.debug("uploadResume")
        // The limit is 2,097,152 bytes and the check uses >=, so a file of exactly that size is
        // already rejected. A SecurityException while reading the Uri is returned as
        // OpenResumeToUploadException.
        try {
            // 2 MiB
            if (FileHelper.getFileSize(context, uri) >= 2.097152E6) {
                return Result.failure(FileSizeInvalidException())
            }
        } catch (e: SecurityException) {
            return Result.failure(OpenResumeToUploadException("openInputStream failed", e))
        }
        // The copied pair supplies both arguments of UploadResumeRequest. A copy failure is logged
        // and returned before any API call.
        val f = FileHelper.copyFile(context, uri, dispatcherProvider)
        f.exceptionOrNull()?.let {
            AppLogger.logger.error(it)
            return Result.failure(it)
        }
        val filePair = f.getOrThrow()
        return bririMexApi.uploadResume(
            request = UploadResumeRequest(filePair.first, filePair.second)
        )
            .onFailure { ex ->
                AppLogger.logger.error(ex)
            }
            .map { r ->
                r.toCandidateProfile()
            }
    }

    /**
     * Returns the file named "draft" in the resumes folder when it exists, and otherwise a
     * FileNotFoundException; it makes no network call.
     */
    override val snapshot: Result<File>
        get() {
            AppLogger.logger.debug("getResumeDraftFile")
            val f = File(File(context.filesDir, "resumes"), "draft")
            return if (f.exists()) {
                Result.success(f)
            } else {
                Result.failure(FileNotFoundException())
            }
        }

    override suspend fun uploadResumeAsDraft(uri: Uri): Result<ResumeDraftUpload> {
        AppLogger.logger.debug("uploadResumeAsDraft")
        try {
            // 2 MiB
            if (FileHelper.getFileSize(context, uri) >= 2.097152E6) {
                return Result.failure(FileSizeInvalidException())
            }
        } catch (e: SecurityException) {
            return Result.failure(OpenResumeToUploadException("openInputStream failed", e))
        }
        // Same size check and copy as uploadResume, but on success the response's fileName and
        // fileHash become a ResumeDraftUpload instead of a profile.
        val f = FileHelper.copyFile(context, uri, dispatcherProvider)
        f.exceptionOrNull()?.let {
            return Result.failure(it)
        }
        val filePair = f.getOrThrow()
        return bririMexApi.uploadResumeAsDraft(
            request = UploadResumeRequest(filePair.first, filePair.second)
        )
            .onFailure { ex ->
                AppLogger.logger.error(ex)
            }
            .map { r ->
                AppLogger.logger.debug("uploaded ${r.fileName}")
                ResumeDraftUpload(r.fileName, r.fileHash)
            }
    }

    override suspend fun getResumeFile(resume: Resume): Result<File> {
        AppLogger.logger.debug("getResumeFile ${resume.id}")
        // This path must keep the "<id>.<ext>" naming that fetchBririMex parses when it cleans
        // the cache.
        val file = File(File(context.filesDir, "resumes"), "${resume.id}.${File(resume.fileName).extension}")
        if (file.exists()) {
            return Result.success(file)
        } else {
            return bririMexApi.downloadResume(resume.id)
                .onFailure {
                    AppLogger.logger.error(it)
                }
                .mapCatching { resource ->
                    AppLogger.logger.debug("Downloaded ${resource.fileName}")
                    val folder = File(context.filesDir, "resumes")
                    if (!folder.exists()) {
                        // mkdir creates only the resumes folder itself and relies on filesDir
                        // already existing.
                        folder.mkdir()
                    }
                    val fos = FileOutputStream(file)
                    fos.use {
                        it.write(Base64.decode(resource.base64Content, Base64.NO_WRAP))
                    }
                    file
                }
        }
    }

    /**
     * Maps the DTO into the model. idFile becomes the id that the cache file names and the id
     * lookups use.
     */
    private fun BririMexDto.toModel() = Resumes(
        isResumeVisible = isResumeVisible,
        resumes = resumes.map { it.toModel() }
    )

    private fun ResumeDto.toModel() = Resume(
        id = idFile,
        fileName = fileName,
        isDefault = isDefaultResume,
        isHelloworkResume = isHelloworkResume
    )

    /**
     * Starts Idle. It is initialised at construction, so the resumes getter above can read it even
     * though it is declared last.
     */
    private val state = MutableStateFlow<LoadResult<Resumes>>(LoadResult.Idle())
}
