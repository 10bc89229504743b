/*
 * Holds the editing state of one resume experience form, and validates and saves it through the
 * repository. Each on...Changed handler copies the current ResumeExperienceCompletionState with
 * one field replaced and stores it. It then recomputes hasChanges against the saved snapshot and
 * recomputes isValid without touching the error flags; only validateFields(true) publishes
 * per-field errors. When isPlatformResume is set, validation always passes, and saving calls
 * fetchExperiences instead of writing an experience. Construction raises isLoading and starts
 * loadDataCoroutine in viewModelScope.
 */
package app.resume.experience

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.launch
import app.repository.ReferentialDataSource2
import app.repository.HelloworkResumeDataSource as ResumeDataSource
import resume.model.ResumeExperience
import resume.model.ResumeExperiences
import java.time.LocalDate

class ResumeExperienceViewModel(
    val helloworkResumeRepository: ResumeDataSource,
    val referentialRepository: ReferentialDataSource2,
    val experienceId: Long?
) : ViewModel() {

    val referentialItems = SnapshotStateList<ReferentialItem>()
    val selectedReferential = mutableStateOf<ReferentialItem?>(null)

    /**
     * Taken directly from the repository's resumeStatus, so list updates come from the repository,
     * not from this class.
     */
    val experiences: StateFlow<ResumeExperiences> = helloworkResumeRepository.resumeStatus

    /**
     * Private, so writes go through setFormState; the change handlers read it, copy it with one
     * field replaced and write it back.
     */
    private val formState = mutableStateOf(ResumeExperienceCompletionState())
    val isPlatformResume = mutableStateOf(helloworkResumeRepository.isEditing)
    val isReadOnly = helloworkResumeRepository.isLoaded
    val isValid = mutableStateOf(false)
    val hasChanges = mutableStateOf(false)
    val isSaving = mutableStateOf(false)
    val isDeleting = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    /**
     * Snapshot that updateHasChanges compares against with data class equality; while it is null,
     * any form state counts as a change.
     */
    var savedFormState: ResumeExperienceCompletionState? = null
    var savedIsPlatformResume: Boolean = false

    private val errorState = mutableStateOf(ResumeExperienceErrorState())

    fun getFormState(): ResumeExperienceCompletionState {
        return formState.value
    }

    fun getIsPlatformResume(): Boolean {
        return isPlatformResume.value
    }

    fun getErrorState(): ResumeExperienceErrorState {
        return errorState.value
    }

    fun updateHasChanges() {
        // Example: a saved title of "Dev" and a current title of "Dev " are unequal, so a trailing
        // space alone sets hasChanges.
        hasChanges.value = savedFormState != getFormState() || savedIsPlatformResume != getIsPlatformResume()
    }

    // True when the end date is acceptable for the current start date and ongoing flag.
    fun isEndDateValid(): Boolean {
        val startDate = getFormState().startDate
        val endDate = getFormState().endDate

        // When not ongoing, both dates must be set and the end must not precede the start, so a
        // start of 2020-03-01 with no end gives false. When ongoing, a missing date passes, and
        // only an end set before the start fails.
        return getFormState().ongoing && (endDate == null || startDate == null || endDate == startDate || endDate.isAfter(startDate)) || (endDate != null && startDate != null && (endDate == startDate || endDate.isAfter(
            startDate
        )))
    }

    // True when a start date is set and does not come after the end date.
    fun isStartDateValid(): Boolean {
        val startDate = getFormState().startDate
        val endDate = getFormState().endDate
        // A missing end date passes here; isEndDateValid decides whether that is allowed.
        return startDate != null && (endDate == null || startDate == endDate || startDate.isBefore(
            endDate
        ))
    }

    /**
     * Recomputes isValid from the current form, where blank or missing text fields and failing
     * date checks count as errors. Pass true to also replace the per-field flags that
     * getErrorState returns.
     */
    fun validateFields(updateErrors: Boolean) {
        val state = getFormState()

        // In this mode no field is checked and the error state is left as it was.
        if(getIsPlatformResume()) {
            isValid.value = true
        } else {
            val titleError = state.title.isNullOrBlank()
            val organizationNameError = state.organizationName.isNullOrBlank()
            val locationError = state.location.isNullOrBlank()
            val contractTypeError = state.contractType.isNullOrBlank()
            val startDateValid = isStartDateValid()
            val endDateValid = isEndDateValid()

            val errors = titleError || organizationNameError || locationError || contractTypeError || !startDateValid || !endDateValid

            // The error state is replaced only when updateErrors is set.
            if (updateErrors) {
                setErrorState(
                    ResumeExperienceErrorState(
                        title = titleError,
                        organizationName = organizationNameError,
                        contractType = contractTypeError,
                        location = locationError,
                        startDate = !startDateValid,
                        endDate = !endDateValid
                    )
                )
            }

            isValid.value = !errors
        }
    }


    suspend fun saveExperience(): Result<Unit> {
        isSaving.value = true
        val state = getFormState()

        // Checks only for null; the blank checks are done in validateFields. endDate and
        // description are optional and may stay null.
        val fieldsOK = (state.title != null &&
                state.organizationName != null &&
                state.startDate != null &&
                state.location != null &&
                state.contractType != null
                )

        val ret: Result<Unit>

        if(getIsPlatformResume()) {
            // With the flag set, no experience is written; the repository's experiences are
            // fetched and that result is returned.
            ret = helloworkResumeRepository.fetchExperiences()
        } else {
            val experience = if (fieldsOK) {
                // Text fields are trimmed before saving, except contractType, which is passed as
                // it is.
                ResumeExperience(
                    id = state.id,
                    title = state.title!!.trim(),
                    organizationName = state.organizationName!!.trim(),
                    startDate = state.startDate!!,
                    endDate = state.endDate,
                    contractType = state.contractType!!,
                    location = state.location!!.trim(),
                    ongoing = state.ongoing,
                    description = state.description?.trim()
                )
            } else null

            ret = if(experience != null) {
                helloworkResumeRepository.saveExperience(experience)
            } else {
                // Missing fields reach the caller as a failed Result rather than as a thrown
                // exception.
                Result.failure(Exception("Trying to upsert invalid experience - not supposed to happen."))
            }
        }

        // A Result is either a success or a failure, so one of these two branches clears isSaving.
        if(ret.isSuccess){
            isSaving.value = false
        }

        ret.exceptionOrNull()?.let { exception ->
            isSaving.value = false
        }


        return ret
    }

    suspend fun deleteExperience(): Result<Unit> {
        isDeleting.value = true
        // Without an experienceId there is nothing to delete, so a failed Result is returned and
        // the repository is not called.
        return experienceId?.let {
            val result = helloworkResumeRepository.deleteExperience(it)
            isDeleting.value = false
            result
        } ?: Result.failure(Exception())
    }

    // The form's edits: each one is stored, then the change flag and the validity follow it.
    private fun onFormChanged(state: ResumeExperienceCompletionState) {
        setFormState(state)
        updateHasChanges()
        validateFields(false)
    }

    /**
     * Changes only the mode flag and leaves the form fields as they are, so unchecking it brings
     * the earlier entries back into validation.
     */
    fun onNoExperienceChanged(checked: Boolean) {
        isPlatformResume.value = checked
        updateHasChanges()
        validateFields(false)
    }

    /**
     * Each handler replaces a single field of a copy; the date handlers take non-null values, so
     * they cannot clear a date.
     */
    fun onJobTitleChanged(value: String) = onFormChanged(getFormState().copy(title = value))
    fun onCompanyChanged(value: String) = onFormChanged(getFormState().copy(organizationName = value))
    fun onLocationChanged(value: String) = onFormChanged(getFormState().copy(location = value))
    fun onCurrentJobChanged(value: Boolean) = onFormChanged(getFormState().copy(ongoing = value))
    fun onStartDateChanged(value: LocalDate) = onFormChanged(getFormState().copy(startDate = value))
    fun onEndDateChanged(value: LocalDate) = onFormChanged(getFormState().copy(endDate = value))
    fun onDescriptionChanged(value: String) = onFormChanged(getFormState().copy(description = value))

    fun setFormState(formState: ResumeExperienceCompletionState) {
        this.formState.value = formState
    }

    fun setErrorState(errorState: ResumeExperienceErrorState) {
        this.errorState.value = errorState
    }

    init {
        // Raised synchronously before the load coroutine is launched, so it is already true when
        // construction returns.
        isLoading.value = true
        viewModelScope.launch {
            loadDataCoroutine(
                viewModel = this@ResumeExperienceViewModel
            )
        }
    }


}
