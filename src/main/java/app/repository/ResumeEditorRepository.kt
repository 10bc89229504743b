/*
 * Caches the resume being edited (experiences, trainings, preview text, validity status and the
 * selected Resume) in MutableStateFlows and exposes them through the HelloworkResumeDataSource
 * overrides. Each training or experience change goes to the remote API first. Only when that call
 * succeeds does the class re-fetch the matching list and replace the cached value, so the flows
 * show server state rather than local edits. Failures from the training and experience APIs are
 * logged with AppLogger and returned as Result.failure, leaving state untouched. clear() resets
 * all five flows to their initial values, and deleteResume calls it after a successful remote
 * removal.
 */
package app.repository

import api.ExperienceApi
import api.ResumesApi
import api.TrainingApi
import com.beldevan.android.api.request.milenia.UpsertExperienceRequestDTO
import com.beldevan.android.api.request.milenia.UpsertTrainingRequestDTO
import com.beldevan.android.api.response.milenia.ResumeExperienceDTO
import com.beldevan.android.api.response.milenia.ResumeTrainingDTO
import com.beldevan.android.core.models.resume.HelloworkResumeValidityStatus
import com.beldevan.android.exception.resumes.InvalidHelloworkResumePreviewException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import resume.Resume
import resume.model.ResumeExperience
import resume.model.ResumeExperiences
import resume.model.ResumeTraining
import resume.model.ResumeTrainings

class ResumeEditorRepository(
    private val myTrainingsApi: TrainingApi,
    private val myExperiencesApi: ExperienceApi,
    private val bririMexApi: ResumesApi
):HelloworkResumeDataSource {
    /**
     * Initial values are an empty list with the flag false; clear() restores exactly these values.
     */
    private val experiencesState = MutableStateFlow(ResumeExperiences(emptyList(), false))
    private val trainingsState = MutableStateFlow(ResumeTrainings(emptyList(), false))
    private val previewText = MutableStateFlow("")
    private val validityStatus = MutableStateFlow(HelloworkResumeValidityStatus.NONE)
    private val selectedItem = MutableStateFlow<Resume?>(null)


    /**
     * Returns the trainings MutableStateFlow itself rather than a read-only view, so holders of
     * this property can also write to it.
     */
    override val resumeFlow: MutableStateFlow<ResumeTrainings> get() = trainingsState
    /**
     * True only while a Resume has been set through setResume; clear() sets it back to null.
     */
    override val hasResume: Boolean get() = selectedItem.value != null
    override val resumeUpdates: StateFlow<Resume?> get() = selectedItem.asStateFlow()

    /**
     * Exposes the mutable experiences flow directly, the same way resumeFlow exposes trainings.
     */
    override val resumeStatus: MutableStateFlow<ResumeExperiences> get () = experiencesState


    override fun clear() {
        experiencesState.value = ResumeExperiences(emptyList(),false)
        trainingsState.value = ResumeTrainings(emptyList(),false)
        selectedItem.value = null
        previewText.value = ""
        validityStatus.value = HelloworkResumeValidityStatus.NONE
    }

    /**
     * The validity status changes only here and in clear(); no API call in this class writes it.
     */
    override fun setValidityStatus(status: HelloworkResumeValidityStatus) {
        validityStatus.value = status
    }

    /**
     * Searches only the last fetched snapshot, so it returns null for an id that the latest
     * fetchMyExperiences did not return.
     */
    override fun getExperience(id: Long): ResumeExperience? {
        return experiencesState.value.experiences.find { it.id == id }
    }

    override fun getTraining(id: Long): ResumeTraining? {
        return trainingsState.value.trainings.find { it.id == id }
    }

    /**
     * Reads the noTrainingSelected flag from the last fetched trainings, which is false until a
     * fetch sets it.
     */
    override val isLoaded: Boolean get() = trainingsState.value.noTrainingSelected

    override suspend fun saveTraining(training: ResumeTraining): Result<Unit> {
        // Dates go from LocalDate to start of day, so a startDate of 2020-03-01 is sent as
        // 2020-03-01T00:00. A null endDate stays null, and noTrainingSelected is false because a
        // training is being sent.
        val request = UpsertTrainingRequestDTO(
            training = ResumeTrainingDTO(
                id = training.id,
                title = training.title,
                organizationName = training.organizationName,
                startDate = training.startDate.atStartOfDay(),
                endDate = training.endDate?.atStartOfDay(),
                qualification = training.qualification,
                location = training.location,
                ongoing = training.ongoing
            ),
            noTrainingSelected = false
        )

        val result = myTrainingsApi.upsertTraining(request)
        result.onFailure { AppLogger.log(it) }
        // getOrElse returns from saveTraining itself, because the lambda is inline and allows a
        // non-local return, so the list is only re-fetched after a successful upsert.
        result.getOrElse { return Result.failure(it) }
        fetchMyTrainings()
        return Result.success(Unit)
    }

    /**
     * Reads noExperienceSelected from the cached experiences.
     */
    override val isEditing: Boolean get() = experiencesState.value.noExperienceSelected

    override suspend fun fetchResume(): Result<Unit> {
        // Sends no training with noTrainingSelected set to true, then reloads the trainings so the
        // flag stored by the server reaches trainingsState.
        val request = UpsertTrainingRequestDTO(
            training = null,
            noTrainingSelected = true
        )

        val result = myTrainingsApi.upsertTraining(request)
        result.onFailure { AppLogger.log(it) }
        result.getOrElse { return Result.failure(it) }
        fetchMyTrainings()
        return Result.success(Unit)
    }

    override suspend fun deleteTraining(id: Long): Result<Unit> {
        val result = myTrainingsApi.deleteTraining(id)
        result.onFailure { AppLogger.log(it) }
        result.getOrElse { return Result.failure(it) }
        fetchMyTrainings()
        return Result.success(Unit)
    }

    override suspend fun fetchExperiences(): Result<Unit> {
        // Same pattern as fetchResume, applied to experiences: no experience is sent,
        // noExperienceSelected is true, and the list is reloaded afterwards.
        val request = UpsertExperienceRequestDTO(
            experience = null,
            noExperienceSelected = true
        )

        val result = myExperiencesApi.upsertExperience(request)
        result.onFailure { AppLogger.log(it) }
        result.getOrElse { return Result.failure(it) }
        fetchMyExperiences()
        return Result.success(Unit)
    }

    /**
     * The preview text flow; trainingUpdates below carries the validity status.
     */
    override val resumeUpdatesFlow: StateFlow<String> get() = previewText.asStateFlow()
    override val trainingUpdates: StateFlow<HelloworkResumeValidityStatus> get() = validityStatus.asStateFlow()


    /**
     * The remote result is returned unchanged in both branches and is not logged. Local state is
     * cleared only when the removal succeeds.
     */
    override suspend fun deleteResume(): Result<Unit> {
        val result = bririMexApi.removeSiteResume()
        return if (result.isSuccess) {
            clear()
            result
        } else {
            result
        }
    }

    override suspend fun saveExperience(experience: ResumeExperience): Result<Unit> {
        val request = UpsertExperienceRequestDTO(
            experience = ResumeExperienceDTO(
                id = experience.id,
                title = experience.title,
                organizationName = experience.organizationName,
                startDate = experience.startDate.atStartOfDay(),
                endDate = experience.endDate?.atStartOfDay(),
                contractType = experience.contractType,
                location = experience.location,
                ongoing = experience.ongoing,
                description = experience.description
            ),
            noExperienceSelected = false
        )

        val result = myExperiencesApi.upsertExperience(request)
        result.onFailure { AppLogger.log(it) }
        result.getOrElse { return Result.failure(it) }
        fetchMyExperiences()
        return Result.success(Unit)
    }

    override suspend fun fetchMyExperiences(): Result<Unit> {

        // On failure, the error is logged and the function returns early, so experiencesState
        // keeps its previous value.
        val dto = myExperiencesApi.getMyExperiences()
            .onFailure { AppLogger.log(it) }
            .getOrElse { return Result.failure(it) }


        // The update lambda ignores the previous value and replaces the whole list and flag with
        // the server's data.
        experiencesState.update {
            ResumeExperiences(
                experiences = dto.experiences.map { e ->
                    ResumeExperience(
                        id = e.id,
                        title = e.title,
                        organizationName = e.organizationName,
                        startDate = e.startDate.toLocalDate(),
                        endDate = e.endDate?.toLocalDate(),
                        contractType = e.contractType,
                        location = e.location,
                        ongoing = e.ongoing,
                        description = e.description
                    )
                },
                noExperienceSelected = dto.noExperienceSelected
            )
        }

        return Result.success(Unit)
    }

    override suspend fun fetchMyTrainings(): Result<Unit> {
        val dto = myTrainingsApi.getMyTrainings()
            .onFailure { AppLogger.log(it) }
            .getOrElse { return Result.failure(it) }


        // Replaces the cached trainings wholesale, mirroring fetchMyExperiences.
        trainingsState.update {
            ResumeTrainings(
                trainings = dto.trainings.map { t ->
                    ResumeTraining(
                        id = t.id,
                        title = t.title,
                        organizationName = t.organizationName,
                        startDate = t.startDate.toLocalDate(),
                        endDate = t.endDate?.toLocalDate(),
                        qualification = t.qualification,
                        location = t.location,
                        ongoing = t.ongoing
                    )
                },
                noTrainingSelected = dto.noTrainingSelected
            )
        }

        return Result.success(Unit)
    }

    override suspend fun refreshResume(): Result<Unit> {
            // A failed getPreview is returned without logging and without touching previewText, so
            // the earlier preview stays visible.
            val resumeText = bririMexApi.getPreview().getOrElse { return Result.failure(it) }
            // An empty preview counts as a failure: the cached text is reset to empty and
            // InvalidHelloworkResumePreviewException is returned.
            if (resumeText.isEmpty()) {
                previewText.value = ""
                return Result.failure(InvalidHelloworkResumePreviewException())
            }
            previewText.value = resumeText
            return Result.success(Unit)
    }

    override suspend fun deleteExperience(id: Long): Result<Unit> {
        val result = myExperiencesApi.deleteExperience(id)
        result.onFailure { AppLogger.log(it) }
        result.getOrElse { return Result.failure(it) }
        fetchMyExperiences()
        return Result.success(Unit)
    }

    override fun setResume(resume: Resume?) {
        selectedItem.value = resume
    }

    override suspend fun submitResume(): Result<Unit> {
        // Delegates straight to the API; the result passes through unchanged and no local state is
        // updated.
        return bririMexApi.saveResume()
    }

}
