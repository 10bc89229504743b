package app.profile2

import android.net.Uri
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow

interface BririMexRepository {

    /**
     * As a StateFlow, new collectors get the current resume list immediately.
     */
    val resumes: StateFlow<List<Resume>>

    suspend fun fetchBririMex(): Result<List<Resume>>

    suspend fun uploadResume(uri: Uri): Result<Unit>

    suspend fun uploadResumeAsDraft(uri: Uri): Result<Unit>

    suspend fun setResumeAsDefault(id: Int): Result<Unit>

    suspend fun getResumeFile(id: Int): Result<File>

    suspend fun getResumeFile(resume: Resume): Result<File>

    suspend fun removeResume(id: Int): Result<Unit>

    suspend fun setResumeVisibility(visible: Boolean): Result<Unit>

    /**
     * Typed as Serializable, so callers can persist it through Java serialization.
     */
    fun getSnapshot(): Serializable

    fun clear()
}
