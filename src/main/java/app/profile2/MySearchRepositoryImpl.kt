/*
 * Keeps a job search (jobs, locations, contracts) that is being edited, next to the last copy
 * loaded from or saved to SearchApi. Setters replace one list in the current copy and call
 * publish, which sets the change flag by comparing that copy with the saved one and clears the
 * busy flag. reset loads the saved search. loadReferentials sends the current copy and, on
 * success, makes it the saved one.
 */
package app.profile2

import com.beldevan.android.api.response.referential.ReferentialItemDto
import app.mappers.toReferentialItemDto
import app.mappers.toReferentialItem
import app.profile2.MyProfileRepository as ProfileCache
import api.SearchApi
import candidate.MySearch as Search
import com.beldevan.android.api.request.candidate.UpdateMySearchRequest
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toCandidateProfile
import timber.log.Timber

class MySearchRepositoryImpl(
    private val mySearchApi: SearchApi,
    private val myProfileRepository: ProfileCache,
) : ReferentialStore {

    /**
     * This is the baseline that the change flag compares against; it moves only on load, save or
     * clear, never on a setter.
     */
    private var state = Search()
    private val searchFlow = MutableStateFlow(Search())
    private val hasChangesFlow = MutableStateFlow(false)
    private val savingFlow = MutableStateFlow(false)


    override fun observeLoading(): StateFlow<Boolean> = savingFlow.asStateFlow()
    /**
     * Emits the change flag, which is true while the current search differs from the baseline.
     */
    override fun observeSelected(): StateFlow<Boolean> = hasChangesFlow.asStateFlow()
    override fun observeReferentials(): StateFlow<Search> = searchFlow.asStateFlow()

    /**
     * Runs in a new Default-dispatcher scope, so the call returns at once and the caller cannot
     * await or cancel it. Setting state before publish makes the loaded search both the baseline
     * and the current copy, so the change flag ends false.
     */
    override fun reset() {
        CoroutineScope(Dispatchers.Default).launch {
            savingFlow.emit(true)
            mySearchApi.getMySearch()
                .onSuccess {
                    val items = Search(
                        jobs = it.jobs.map(ReferentialItemDto::toReferentialItem).toList(),
                        locations = it.locations.map(ReferentialItemDto::toReferentialItem).toList(),
                        contracts = it.contracts.map(ReferentialItemDto::toReferentialItem).toList()
                    )
                    state = items
                    publish(items)
                }
                .onFailure {
                    Timber.e(it)
                    savingFlow.emit(false)
                    return@launch
                }
        }
    }

    override fun clear() {
        state = Search()
        publish(state)
    }

    override fun refresh() = publish(state)
    /**
     * Each setter copies the current edit rather than the baseline, so edits add up. For example,
     * with saved jobs [A], setJobs([A, B]) flags a change and setJobs([A]) clears it again, since
     * data-class equality compares list contents.
     */
    override fun addReferentials(contracts: List<ReferentialItem>) = publish(searchFlow.value.copy(contracts = contracts))
    override fun setJobs(jobs: List<ReferentialItem>) = publish(searchFlow.value.copy(jobs = jobs))
    override fun setLocations(locs: List<ReferentialItem>) = publish(searchFlow.value.copy(locations = locs))

    override suspend fun loadReferentials(): Result<Unit> {
        savingFlow.emit(true)
        val search = searchFlow.value
        val newSearch = UpdateMySearchRequest(
            jobs = search.jobs.map(ReferentialItem::toReferentialItemDto),
            locations = search.locations.map(ReferentialItem::toReferentialItemDto),
            contracts = search.contracts.map(ReferentialItem::toReferentialItemDto),
        )

        mySearchApi.updateMySearch(newSearch)
            .onSuccess {
                // The response becomes a candidate profile in the profile cache before the
                // baseline moves to the sent search.
                myProfileRepository.setProfile(toCandidateProfile(it))
                state = searchFlow.value
                publish(state)
                // This returns from loadReferentials itself because the lambda is inlined; the
                // failure branch returns the error the same way.
                return Result.success(Unit)
            }
            .onFailure {
                Timber.e(it)
                savingFlow.emit(false)
                return Result.failure(it)
            }

        return Result.success(Unit)
    }

    // Publishes the search and flags whether it differs from the last saved one.
    private fun publish(search: Search) {
        searchFlow.update { search }
        hasChangesFlow.update { search != state }
        savingFlow.update { false }
    }
}
