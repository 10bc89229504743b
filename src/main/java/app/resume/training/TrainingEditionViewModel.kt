/*
 * Backs a screen that creates or edits one resume training, keeping its values in Compose state so
 * the UI follows them. The init coroutine loads the referential list and, when trainingId is set,
 * the stored training, then records a baseline copy and validates without showing errors. Each
 * edit replaces the whole form state, then recomputes hasChanges against the baseline and isValid.
 * A separate ongoing switch bypasses the field checks, and saving then refetches the resume
 * instead of writing the form.
 */
package app.resume.training

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.HelloworkResumeDataSource
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import resume.model.ResumeTraining
import java.time.LocalDate

class TrainingEditionViewModel(
    val repository: HelloworkResumeDataSource,
    val referentialRepository: ReferentialDataSource2,
    val trainingId: Long?
) : ViewModel() {

    /**
     * The qualification choices, filled once in init from the first non-empty emission of the
     * referential flow.
     */
    val referentialItems = SnapshotStateList<ReferentialItem>()
    /**
     * Set in init to the item whose label equals the loaded qualification, or null when none
     * matches.
     */
    val selectedReferential = mutableStateOf<ReferentialItem?>(null)

    val trainingFlow = repository.resumeFlow

    /**
     * Replaced wholesale by copies, never mutated in place, so comparing it with initialState by
     * value shows whether anything was edited.
     */
    private val trainingState = mutableStateOf(ResumeTrainingCompletionState())
    /**
     * Independent of the training's own ongoing field; when true, validate skips every field check
     * and saveTraining takes the fetchResume path.
     */
    private val ongoingState = mutableStateOf(repository.isLoaded)

    /**
     * Null until the init coroutine reaches its copy, so a call to updateHasChanges before then
     * reports a change.
     */
    var initialState: ResumeTrainingCompletionState? = null
    var initialOngoing = false

    val canEdit = repository.isEditing

    /**
     * Starts false and is first set by the validate call at the end of init.
     */
    val isValid = mutableStateOf(false)

    val hasChanges = mutableStateOf(false)
    val isSaving = mutableStateOf(false)
    val isDeleting = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    private val errorState = mutableStateOf(ResumeTrainingErrorState())

    init {
        // Set before launching so the screen shows loading until the coroutine reaches its end.
        isLoading.value = true
        viewModelScope.launch {
            // first suspends until the referential flow emits a non-empty list, so loading does
            // not finish before such a list arrives.
            referentialItems.addAll(referentialRepository.getReferentialItems().first { it.isNotEmpty() })
            // With an id, the stored training is mapped field by field; a null result falls back
            // below to an empty state, as for a new entry.
            val training = if (trainingId != null) {
                val data = repository.getTraining(trainingId)
                data?.let {
                    ResumeTrainingCompletionState(
                        id = it.id,
                        title = it.title,
                        organizationName = it.organizationName,
                        location = it.location,
                        startDate = it.startDate,
                        endDate = it.endDate,
                        ongoing = it.ongoing,
                        qualification = it.qualification,
                    )
                }
            } else {
                null
            }
            val data = training ?: ResumeTrainingCompletionState()
            // The copy equals data by value, which is what updateHasChanges compares against.
            initialState = data.copy()
            setTrainingState(data)
            // Baseline for the separate ongoing flag, which comes from repository.isLoaded and
            // not from the training's own ongoing field.
            initialOngoing = getOngoingState()
            // Matching is by exact label equality, so a qualification differing only in case or
            // spacing leaves the selection null.
            selectedReferential.value = referentialItems.firstOrNull { it.label == getTrainingState().qualification }

            // false leaves errorState at its defaults on first display; only isValid is set.
            validate(false)
            isLoading.value = false
        }
    }

    /**
     * Example: typing a character into the title and deleting it again makes the state equal to
     * initialState, so hasChanges drops back to false.
     */
    fun updateHasChanges() {
        hasChanges.value = (initialState != getTrainingState() || initialOngoing != getOngoingState())
    }

    /**
     * Without an id there is no stored training to delete, so a failure is returned at once; with
     * one, isDeleting stays true while the repository call runs.
     */
    suspend fun deleteTraining(): Result<Unit> {
        isDeleting.value = true
        val result = if (trainingId != null) {
            repository.deleteTraining(trainingId)
        } else {
            return Result.failure(Exception())
        }
        isDeleting.value = false

        return result
    }

    /**
     * With the ongoing switch on, the form is ignored and the resume is refetched; otherwise the
     * five required fields must be non-null, while endDate may stay null.
     */
    suspend fun saveTraining(): Result<Unit> {
        isSaving.value = true
        val state = getTrainingState()
        val result = if (getOngoingState()) {
            repository.fetchResume()
        } else {
            val training: ResumeTraining? = if (
                state.title != null &&
                state.organizationName != null &&
                state.startDate != null &&
                state.location != null &&
                state.qualification != null
            ) {
                // Title, organization and location are trimmed before saving; qualification is
                // passed as entered.
                ResumeTraining(
                    title = state.title.trim(),
                    organizationName = state.organizationName.trim(),
                    location = state.location.trim(),
                    startDate = state.startDate,
                    endDate = state.endDate,
                    ongoing = state.ongoing,
                    qualification = state.qualification,
                    id = state.id,
                )
            } else {
                null
            }
            if (training != null) {
                repository.saveTraining(training)
            } else {
                // Reached only when a required field is null, a state validate reports as invalid.
                Result.failure(Exception("Trying to upsert invalid training - not supposed to happen."))
            }
        }
        // Between these two checks isSaving returns to false for success and failure alike.
        if (!result.isFailure) isSaving.value = false
        if (result.exceptionOrNull() != null) {
            isSaving.value = false
        }

        return result
    }

    fun getTrainingState(): ResumeTrainingCompletionState {
        return trainingState.value
    }

    fun getOngoingState(): Boolean {
        return ongoingState.value
    }

    fun getErrorState(): ResumeTrainingErrorState {
        return errorState.value
    }

    /**
     * With the training's ongoing flag, a missing date on either side is accepted; otherwise both
     * dates are required, and end must not precede start: an end one day before the start fails,
     * the same day passes.
     */
    fun isEndDateValid(): Boolean {
        val endDate = getTrainingState().endDate
        val startDate = getTrainingState().startDate
        val ongoing = getTrainingState().ongoing

        if (ongoing && (endDate == null || startDate == null || endDate == startDate || endDate.isAfter(startDate))) {
            return true
        }
        return (endDate != null && startDate != null && (endDate.isAfter(startDate) || endDate == startDate))
    }

    /**
     * Start is required, and a null end accepts any start, so a missing end date alone never fails
     * this check.
     */
    fun isStartDateValid(): Boolean {
        val startDate = getTrainingState().startDate
        val endDate = getTrainingState().endDate
        return startDate != null && (endDate == null || startDate == endDate || startDate.isBefore(endDate))
    }

    /**
     * showError replaces the error flags with the current field checks.
     */
    fun validate(showError: Boolean) {
        val trainingState = getTrainingState()
        var error = false

        // The switch short-circuits all checks, leaving errorState exactly as it was.
        if (getOngoingState()) {
            isValid.value = true
            return
        } else {
            // Blank counts as missing, so a title of only spaces is an error.
            if (trainingState.title.isNullOrBlank()) {
                error = true
            }
            if (trainingState.organizationName.isNullOrBlank()) {
                error = true
            }
            if (trainingState.qualification.isNullOrBlank()) {
                error = true
            }
            if (trainingState.location.isNullOrBlank()) {
                error = true
            }
            if (!isStartDateValid()) {
                error = true
            }
            if (!isEndDateValid()) {
                error = true
            }

            // With false, earlier flags stay in place, so errors already shown persist while
            // editing until a call with true recomputes them.
            if (showError) {
                setErrorState(
                    ResumeTrainingErrorState(
                        title = trainingState.title.isNullOrBlank(),
                        organizationName = trainingState.organizationName.isNullOrBlank(),
                        qualification = trainingState.qualification.isNullOrBlank(),
                        location = trainingState.location.isNullOrBlank(),
                        startDate = !isStartDateValid(),
                        endDate = !isEndDateValid()
                    )
                )
            }
            // isValid reflects the checks whatever showError is.
            isValid.value = !error
        }
    }

    /**
     * Stores without touching hasChanges or validity; init calls it directly, while the form
     * setters go through onFormChanged.
     */
    fun setTrainingState(value: ResumeTrainingCompletionState) {
        trainingState.value = value
    }

    // The "no training" switch of the screen.
    fun setOngoingState(value: Boolean) {
        ongoingState.value = value
        // Compared with initialOngoing, so switching on and back off restores hasChanges to false.
        updateHasChanges()
        validate(false)
    }

    // The form's edits: each one is stored, then the change flag and the validity follow it.
    private fun onFormChanged(state: ResumeTrainingCompletionState) {
        setTrainingState(state)
        updateHasChanges()
        validate(false)
    }

    /**
     * Each setter copies the current state with one field replaced; setSchool writes
     * organizationName.
     */
    fun setTitle(value: String) = onFormChanged(getTrainingState().copy(title = value))
    fun setSchool(value: String) = onFormChanged(getTrainingState().copy(organizationName = value))
    fun setLocation(value: String) = onFormChanged(getTrainingState().copy(location = value))
    fun setQualification(value: String) = onFormChanged(getTrainingState().copy(qualification = value))
    /**
     * The training's own ongoing field, distinct from setOngoingState; it only relaxes the date
     * checks.
     */
    fun setOngoing(value: Boolean) = onFormChanged(getTrainingState().copy(ongoing = value))
    fun setStartDate(value: LocalDate) = onFormChanged(getTrainingState().copy(startDate = value))
    fun setEndDate(value: LocalDate) = onFormChanged(getTrainingState().copy(endDate = value))

    /**
     * Within this class only validate(true) calls this.
     */
    fun setErrorState(value: ResumeTrainingErrorState) {
        errorState.value = value
    }
}
