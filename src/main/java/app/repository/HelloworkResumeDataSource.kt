package app.repository

import com.beldevan.android.core.models.resume.HelloworkResumeValidityStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import resume.Resume
import resume.model.ResumeExperience
import resume.model.ResumeExperiences
import resume.model.ResumeTraining
import resume.model.ResumeTrainings

/**
 * The online resume (experiences, trainings, preview, validity) and the CV it stands for, as
 * ResumeEditorRepository implements it.
 */
interface HelloworkResumeDataSource {
    /** The trainings. */
    val resumeFlow: MutableStateFlow<ResumeTrainings>

    /** Whether a default CV is set. */
    val hasResume: Boolean

    /** The default CV. */
    val resumeUpdates: StateFlow<Resume?>

    /** The experiences. */
    val resumeStatus: MutableStateFlow<ResumeExperiences>

    fun clear()
    fun setValidityStatus(status: HelloworkResumeValidityStatus)
    fun getExperience(id: Long): ResumeExperience?
    fun getTraining(id: Long): ResumeTraining?

    /** Whether "no training" was chosen. */
    val isLoaded: Boolean

    suspend fun saveTraining(training: ResumeTraining): Result<Unit>

    /** Whether "no experience" was chosen. */
    val isEditing: Boolean

    /** Chooses "no training". */
    suspend fun fetchResume(): Result<Unit>

    suspend fun deleteTraining(id: Long): Result<Unit>

    /** Chooses "no experience". */
    suspend fun fetchExperiences(): Result<Unit>

    /** The resume preview text. */
    val resumeUpdatesFlow: StateFlow<String>

    /** The resume's validity. */
    val trainingUpdates: StateFlow<HelloworkResumeValidityStatus>

    suspend fun deleteResume(): Result<Unit>
    suspend fun saveExperience(experience: ResumeExperience): Result<Unit>
    suspend fun fetchMyExperiences(): Result<Unit>
    suspend fun fetchMyTrainings(): Result<Unit>

    /** Loads the preview text. */
    suspend fun refreshResume(): Result<Unit>

    suspend fun deleteExperience(id: Long): Result<Unit>
    fun setResume(resume: Resume?)
    suspend fun submitResume(): Result<Unit>
}
