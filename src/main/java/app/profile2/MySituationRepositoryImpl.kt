/*
 * Holds the candidate's situation that is being edited (employment, availability, experience,
 * qualification, wage, sectors, handicap), next to the last copy fetched from or saved to
 * SituationApi. Every setter copies the current situation with one field replaced and passes it to
 * publish. publish stores the copy, compares it with the baseline to set hasChanges, and clears
 * the busy flag. fetchMySituation fills both copies from the server in the background.
 * saveMySituation sends the current copy and, on success, updates the profile cache and moves the
 * baseline.
 */
package app.profile2

import com.beldevan.android.api.response.referential.ReferentialItemDto
import app.mappers.toReferentialItemDto
import app.mappers.toReferentialItem
import app.profile2.MyProfileRepository as ProfileCache
import api.SituationApi
import app.core.CoroutineDispatcherProvider
import app.referential.ReferentialConstants
import candidate.MySituation as Situation
import com.beldevan.android.api.request.candidate.UpdateMySituationRequest
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toCandidateProfile
import timber.log.Timber

class MySituationRepositoryImpl(
    private val mySituationApi: SituationApi,
    private val myProfileRepository: ProfileCache,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : MySituationRepository {

    /**
     * This is the last fetched or saved situation; setters never touch it, so hasChanges always
     * measures unsaved edits against it.
     */
    private var state: Situation = Situation()

    private val situationFlow = MutableStateFlow(Situation())
    private val hasChangesFlow = MutableStateFlow(false)
    private val savingFlow = MutableStateFlow(false)


    override fun isSaving(): StateFlow<Boolean> = savingFlow.asStateFlow()
    override fun hasChanges(): StateFlow<Boolean> = hasChangesFlow.asStateFlow()
    /**
     * Republishes the baseline, which drops unsaved edits and sets hasChanges back to false.
     */
    override fun refresh() = publish(state)
    override fun clear() {
        state = Situation()
        publish(state)
    }


    override fun setSituation(situation: ReferentialItem) {
        publish(situationFlow.value.copy(professionalSituation = situation))
    }

    /**
     * On failure only the busy flag is cleared, so the edits stay current and hasChanges stays
     * true.
     */
    override suspend fun saveMySituation(): Result<Unit> {
        savingFlow.emit(true)
        val situation = situationFlow.value
        // The arguments are positional, so their order must match the request constructor.
        // Optional fields stay null through let, while availability is converted without a null
        // check.
        val request = UpdateMySituationRequest(
            situation.professionalSituation?.let(ReferentialItem::toReferentialItemDto),
            situation.isCurrentlyEmployed,
            situation.availability.toReferentialItemDto(),
            situation.experience?.let(ReferentialItem::toReferentialItemDto),
            situation.qualification?.let(ReferentialItem::toReferentialItemDto),
            situation.wage?.let(ReferentialItem::toReferentialItemDto),
            situation.sectors.map(ReferentialItem::toReferentialItemDto),
            situation.isHandicaped
        )

        mySituationApi.updateMySituation(request)
            .onSuccess {
                myProfileRepository.setProfile(toCandidateProfile(it))
                state = situationFlow.value
                publish(state)
                // This is a non-local return from saveMySituation through the inlined onSuccess
                // lambda.
                return Result.success(Unit)
            }
            .onFailure {
                Timber.e(it)
                savingFlow.emit(false)
                return Result.failure(it)
            }

        return Result.success(Unit)
    }

    override fun setExperience(experience: ReferentialItem) {
        publish(situationFlow.value.copy(experience = experience))
    }

    override fun setSectors(sectors: List<ReferentialItem>) {
        publish(situationFlow.value.copy(sectors = sectors))
    }

    /**
     * Like every setter, this works on the current copy, not the baseline, so edits accumulate.
     * Setting a value back to its saved one makes hasChanges false again.
     */
    override fun setCurrentlyEmployed(currentlyEmployed: Boolean) {
        publish(situationFlow.value.copy(isCurrentlyEmployed = currentlyEmployed))
    }

    override fun setHandicaped(handicaped: Boolean) {
        publish(situationFlow.value.copy(isHandicaped = handicaped))
    }

    override fun setAvailability(availability: ReferentialItem) {
        publish(situationFlow.value.copy(availability = availability))
    }

    override fun setWage(wage: ReferentialItem) {
        publish(situationFlow.value.copy(wage = wage))
    }

    override fun setQualification(qualification: ReferentialItem) {
        publish(situationFlow.value.copy(qualification = qualification))
    }

    override fun getSituation(): StateFlow<Situation> = situationFlow.asStateFlow()

    override fun fetchMySituation() {
        // Opens a new scope on the provider's IO dispatcher on each call, so the caller gets no
        // handle to await or cancel the request.
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            savingFlow.update { true }
            mySituationApi.getMySituation()
                .onSuccess {
                    savingFlow.update { false }
                    val situation = Situation(
                        professionalSituation = it.professionnalSituation?.let(ReferentialItemDto::toReferentialItem),
                        availability = it.availability?.let(ReferentialItemDto::toReferentialItem) ?: ReferentialConstants.convenirAvailability,
                        isCurrentlyEmployed = it.isCurrentlyEmployed,
                        isHandicaped = it.isHandicaped,
                        experience = it.experience?.let(ReferentialItemDto::toReferentialItem),
                        qualification = it.qualification?.let(ReferentialItemDto::toReferentialItem),
                        wage = it.wage?.let(ReferentialItemDto::toReferentialItem),
                        sectors = it.sectors.map(ReferentialItemDto::toReferentialItem),
                    )
                    // The baseline is set before publish, so the fetched situation equals it and
                    // hasChanges reads false.
                    state = situation
                    publish(state)
                }
                .onFailure {
                    Timber.e(it)
                    savingFlow.update { false }
                    return@launch
                }
        }
    }

    // Publishes the situation and flags whether it differs from the last saved one.
    private fun publish(situation: Situation) {
        situationFlow.update { situation }
        hasChangesFlow.update { situation != state }
        // Because publish clears the busy flag, a setter call made during a request also hides the
        // loading state.
        savingFlow.update { false }
    }
}
