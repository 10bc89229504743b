/*
 * Describes a store for the candidate's situation that is being edited. Setters change a current
 * copy, saveMySituation sends it, and the flows report whether it differs from the saved copy and
 * whether a request is running.
 */
package app.profile2

import candidate.MySituation as Situation
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

interface MySituationRepository {
    fun getSituation(): StateFlow<Situation>
    fun fetchMySituation()
    fun setSituation(situation: ReferentialItem)
    fun setExperience(experience: ReferentialItem)
    fun setSectors(sectors: List<ReferentialItem>)
    fun setCurrentlyEmployed(currentlyEmployed: Boolean)
    fun setHandicaped(handicaped: Boolean)
    fun setAvailability(availability: ReferentialItem)
    fun setWage(wage: ReferentialItem)
    fun setQualification(qualification: ReferentialItem)

    /**
     * Failure comes back in the Result rather than as a thrown exception.
     */
    suspend fun saveMySituation(): Result<Unit>

    fun isSaving(): StateFlow<Boolean>
    fun hasChanges(): StateFlow<Boolean>

    fun refresh()

    fun clear()
}
