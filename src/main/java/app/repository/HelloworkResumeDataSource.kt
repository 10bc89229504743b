package app.repository

import app.resume.Resume
import com.beldevan.android.core.models.resume.HelloworkResumeValidityStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import resume.model.ResumeExperience
import resume.model.ResumeTraining

interface HelloworkResumeDataSource {
    /**
     * These accessors hand out a MutableStateFlow, so any holder can write resume state directly.
     * The StateFlow accessors below are read-only.
     */
    fun getResumeFlow(): MutableStateFlow<Any?>
    fun hasResume(): Boolean
    fun getResumeUpdates(): StateFlow<Any?>
    fun clear()
    fun setValidityStatus(status: HelloworkResumeValidityStatus)
    /**
     * Lookups by id return non-null types, so a missing id cannot be reported as null here.
     */
    fun getExperience(id: Long): ResumeExperience
    fun getTraining(id: Long): ResumeTraining
    fun isLoaded(): Boolean
    suspend fun saveTraining(training: ResumeTraining): Any?
    fun isEditing(): Boolean
    suspend fun fetchResume(): Any?
    suspend fun deleteMyTraining(id: Long): Any?
    suspend fun fetchExperiences(): Any?
    fun getResumeStatus(): MutableStateFlow<Any?>
    fun setResume(resume: Resume)
    suspend fun deleteMyExperience(id: Long): Any?
    fun getResumeUpdatesFlow(): StateFlow<Any?>
    fun getTrainingUpdates(): StateFlow<Any?>
    suspend fun deleteHelloworkResume(): Any?
    suspend fun saveExperience(experience: ResumeExperience): Any?
    suspend fun fetchMyExperiences(): Any?
    suspend fun fetchMyTrainings(): Any?
    suspend fun refreshResume(): Any?
    suspend fun submitResume(): Any?
}
