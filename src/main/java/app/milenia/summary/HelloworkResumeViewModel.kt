/*
 * Builds the state for a resume review screen by turning the profile stream and the resume
 * repository's streams into per-section fill states, then combining them into one validity flag.
 * Each resume section passes through a small Flow wrapper that collects a StateFlow and emits
 * NoData, Filled or Empty. Every derived stream is held with stateIn, started eagerly in the view
 * model scope. Construction launches an initial fetch that moves the loading state to Success. The
 * suspend actions raise a busy flag, await a repository or use case call, lower the flag and
 * return its Result.
 */
package app.milenia.summary

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AppLogger
import resume.Resume
import app.core.LoadResult
import app.loading.ScreenState
import app.tracking2.Tracking
import app.profile2.CalreZoRepository
import app.repository.HelloworkResumeDataSource
import app.resume.check.DeleteHelloworkResumeUseCase
import app.resume.check.FetchHelloworkResumeDataUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import candidate.MyCalreZo as CalreZo
import com.beldevan.android.R
import kotlinx.coroutines.flow.combine
import resume.model.ResumeExperiences
import resume.model.ResumeTrainings

class HelloworkResumeViewModel(
    myCalreZoRepository: CalreZoRepository,
    helloworkResumeRepository: HelloworkResumeDataSource,
    deleteHelloworkResumeUseCase: DeleteHelloworkResumeUseCase,
    fetchHelloworkResumeDataUseCase: FetchHelloworkResumeDataUseCase,
) : ViewModel() {

    private val calreZoRepository = myCalreZoRepository
    private val resumeRepository = helloworkResumeRepository
    private val deleteResumeUseCase = deleteHelloworkResumeUseCase
    private val fetchResumeDataUseCase = fetchHelloworkResumeDataUseCase

    val _isFetching = MutableStateFlow(false)

    /**
     * Shared by deleteExperience and deleteTraining, so one flag covers both kinds of deletion.
     */
    val _isUpdating = MutableStateFlow(false)

    /**
     * Emits true while resumeUpdates holds a non-null resume and false while it holds null.
     */
    val _hasResumeFlow: Flow<Boolean> = HasResumeFlow(
        helloworkResumeRepository.resumeUpdates
    )

    val _isDeleting = MutableStateFlow(false)

    /**
     * Starts as Loading so the refreshing message shows before the init coroutine runs.
     */
    val _loadingState = MutableStateFlow<ScreenState>(ScreenState.Loading(R.string.setup_candidate_refreshing_candidate_data))

    /**
     * Eager start runs the combine at construction, so an Idle profile result triggers a fetch
     * without waiting for a collector.
     */
    val infoSectionState: StateFlow<DataState<CalreZo>> =
        combine(
            myCalreZoRepository.observeProfileUpdates(),
            myCalreZoRepository.observeIsFormValid()
        ) { fetchingFlow, isFetching ->
            if (fetchingFlow is LoadResult.Idle) {
                calreZoRepository.fetchMyCalreZo()
            }

            val info = fetchingFlow.valueOrNull()

            // Filled needs both a profile value and a true second stream; a loaded profile with
            // isFetching false still gives Empty.
            if (info != null && isFetching) {
                DataState.Filled(info)
            } else {
                DataState.Empty
            }
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, DataState.Empty)

    /**
     * Derived from resumeStatus through SkillsSectionFlow.
     */
    val experiencesSectionState =
        SkillsSectionFlow(helloworkResumeRepository.resumeStatus)
            .stateIn(viewModelScope, SharingStarted.Eagerly, DataState.Empty)

    /**
     * Derived from resumeFlow through ExperienceSectionFlow.
     */
    val trainingsSectionState =
        ExperienceSectionFlow(helloworkResumeRepository.resumeFlow)
            .stateIn(viewModelScope, SharingStarted.Eagerly, DataState.Empty)

    val isFormValid =
        combine(
            infoSectionState, experiencesSectionState, trainingsSectionState
        ) { personalDataStatus, skillsStatus, experienceStatus ->
            when {
                // True only when the profile is Filled and each section is Filled or NoData, but
                // not both NoData. For example, Filled, NoData, Filled gives true, while Filled,
                // Empty, Filled or Filled, NoData, NoData falls to false.
                personalDataStatus is DataState.Filled && skillsStatus is DataState.NoData && experienceStatus is DataState.Filled -> true
                personalDataStatus is DataState.Filled && skillsStatus is DataState.Filled && experienceStatus is DataState.NoData -> true
                personalDataStatus is DataState.Filled && skillsStatus is DataState.Empty && experienceStatus is DataState.Filled -> false
                personalDataStatus is DataState.Filled && skillsStatus is DataState.Filled && experienceStatus is DataState.Empty -> false
                personalDataStatus is DataState.Filled && skillsStatus is DataState.Filled && experienceStatus is DataState.Filled -> true
                else -> false
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            _loadingState.value = ScreenState.Loading(R.string.setup_candidate_refreshing_candidate_data)
            // The use case's return value is not read, so Success follows any call that completes.
            fetchResumeDataUseCase.invoke()
            _loadingState.value = ScreenState.Success
        }
    }
    /**
     * The flag is lowered once the repository returns, on success or failure, and the Result is
     * passed back unchanged.
     */
    suspend fun deleteExperience(id: Long): Result<*> {
        _isUpdating.value = true
        val result = resumeRepository.deleteExperience(id)
        _isUpdating.value = false
        return result
    }

    suspend fun deleteResume(): Result<*> {
        _isDeleting.value = true
        // A failure is logged before being returned; a success passes through as is.
        val result = deleteResumeUseCase().onFailure { AppLogger.instance.logError(it) }
        _isDeleting.value = false
        return result
    }

    /**
     * Same flag as deleteExperience, here around a training deletion.
     */
    suspend fun deleteTraining(id: Long): Result<*> {
        _isUpdating.value = true
        val result = resumeRepository.deleteTraining(id)
        _isUpdating.value = false
        return result
    }

    suspend fun fetchResume(): Result<*> {
        _isFetching.value = true
        val result = resumeRepository.refreshResume().onFailure { AppLogger.instance.logError(it) }
        _isFetching.value = false
        return result
    }

    /**
     * Loads the preview: null once it is ready, else the message to show. The bottom button passes
     * its wording, tracked as the click; the menu passes none.
     */
    suspend fun generatePreview(ctaWording: String? = null): Int? {
        ctaWording?.let { Tracking.trackCtaClicked(it) }
        // Also raises _isFetching through fetchResume. Any failure maps to preview_cv_error and a
        // success maps to null.
        return fetchResume().exceptionOrNull()?.let { R.string.preview_cv_error }
    }

    private class HasResumeFlow(private val source: StateFlow<Resume?>) :
        Flow<Boolean> {

        /**
         * Emits one Boolean per resume value received from the source.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { resume ->
                collector.emit(resume != null)
            }
        }
    }

    private class SkillsSectionFlow(private val source: StateFlow<ResumeExperiences>) :
        Flow<DataState<ResumeExperiences>> {

        override suspend fun collect(collector: FlowCollector<DataState<ResumeExperiences>>) {
            source.collect { resumeExperience ->
                when {
                    // Checked first, so a set noExperienceSelected gives NoData even when the
                    // experience list is not empty.
                    resumeExperience.noExperienceSelected -> {
                        collector.emit(DataState.NoData)
                    }

                    // An empty list without the no-experience choice falls through to Empty.
                    resumeExperience.experiences.isNotEmpty() -> {
                        collector.emit(DataState.Filled(resumeExperience))
                    }

                    else -> {
                        collector.emit(DataState.Empty)
                    }
                }
            }
        }
    }

    private class ExperienceSectionFlow(private val source: StateFlow<ResumeTrainings>) :
        Flow<DataState<ResumeTrainings>> {

        override suspend fun collect(collector: FlowCollector<DataState<ResumeTrainings>>) {
            source.collect { resumeTraining ->
                when {
                    // Checked before the list, so noTrainingSelected wins over any listed
                    // trainings.
                    resumeTraining.noTrainingSelected -> {
                        collector.emit(DataState.NoData)
                    }

                    // A non-empty training list gives Filled; an empty one without the no-training
                    // choice gives Empty.
                    resumeTraining.trainings.isNotEmpty() -> {
                        collector.emit(DataState.Filled(resumeTraining))
                    }

                    else -> {
                        collector.emit(DataState.Empty)
                    }
                }
            }
        }
    }
}
