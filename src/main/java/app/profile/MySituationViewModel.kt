/*
 * Passes MySituationRepository's flows and save straight through to the screen, and the view model
 * keeps no state of its own.
 */
package app.profile

import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import app.profile2.MySituationRepository
import app.repository.ReferentialDataSource2
import candidate.MySituation as Situation

/**
 * ViewModel for the My Situation screen.
 * Uses MySituationRepository for state and save logic.
 */
class MySituationViewModel(
    val referentialRepository: ReferentialDataSource2,
    val mySituationRepository: MySituationRepository,
) : ViewModel() {

    val situationState: StateFlow<Situation> = mySituationRepository.getSituation()

    val loadingState: StateFlow<Boolean> = mySituationRepository.hasChanges()

    val savingState: StateFlow<Boolean> = mySituationRepository.isSaving()

    /**
     * Returns the repository's Result as is; unlike saveMySearch, nothing else is reloaded on
     * success.
     */
    suspend fun saveMySituation(): Result<Unit> = mySituationRepository.saveMySituation()
}
