/*
 * Declares the contract for a candidate's CVs: an observable list state plus suspend calls that
 * fetch, upload, set as default, download, remove and set the visibility of CVs, each reporting
 * success or failure as a Result.
 */
package app.profile2

import android.net.Uri
import app.core.LoadResult
import candidate.BririMex as Resumes
import candidate.MyProfile as CandidateProfile
import candidate.ResumeDraftUpload
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import resume.Resume

/** The candidate's uploaded CVs (ResumesApi), as ResumeRepositoryImpl implements them. */
interface BririMexRepository {
    /**
     * Observers read the latest load state here, while the suspend calls below return their
     * outcome directly.
     */
    val resumes: StateFlow<LoadResult<Resumes>>

    suspend fun fetchBririMex(): Result<Resumes>

    suspend fun uploadResume(uri: Uri): Result<CandidateProfile>

    suspend fun uploadResumeAsDraft(uri: Uri): Result<ResumeDraftUpload>

    suspend fun setResumeAsDefault(id: Int): Result<CandidateProfile>

    suspend fun getResumeFile(id: Int): Result<File>

    /**
     * Overload of the id-based file lookup that takes a Resume object instead.
     */
    suspend fun getResumeFile(resume: Resume): Result<File>

    suspend fun removeResume(id: Int): Result<CandidateProfile>

    suspend fun setResumeVisibility(visibility: Boolean): Result<CandidateProfile>

    /** The draft file of the last CV chosen for upload. */
    val snapshot: Result<File>

    fun clear()
}
