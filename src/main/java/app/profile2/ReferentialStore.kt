package app.profile2

import candidate.MySearch
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/** The candidate's search preferences (SearchApi my search) with their edit form, as MySearchRepositoryImpl implements them. */
interface ReferentialStore {
    /** Whether a load or save is running. */
    fun observeLoading(): StateFlow<Boolean>

    /** Whether the form differs from the saved preferences. */
    fun observeSelected(): StateFlow<Boolean>

    /** The form. */
    fun observeReferentials(): StateFlow<MySearch>

    /** Loads the saved preferences. */
    fun reset()

    fun clear()

    /** Restores the form to the saved preferences. */
    fun refresh()

    fun addReferentials(contracts: List<ReferentialItem>)
    fun setJobs(jobs: List<ReferentialItem>)
    fun setLocations(locs: List<ReferentialItem>)

    /** Saves the form. */
    suspend fun loadReferentials(): Result<Unit>
}
