package app.profile

import kotlinx.coroutines.flow.StateFlow as i0_2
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

    /**
     * These streams are fetched once, when the ViewModel is built, and kept for its lifetime.
     */
    val situationState: i0_2<Situation> = mySituationRepository.getSituation()

    val loadingState: i0_2<Boolean> = mySituationRepository.hasChanges()

    val savingState: i0_2<Boolean> = mySituationRepository.isSaving()

    /**
     * Saving is delegated entirely, and the result passes through unchanged.
     */
    suspend fun saveMySituation(): Result<Unit> = mySituationRepository.saveMySituation()
}
