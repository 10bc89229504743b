/*
 * Loads a bounce by id on creation into Compose state, using the same pattern of loading and error
 * flags as the other bounce screens. It also exposes a flow of the first job label taken from the
 * referential store's searches. Submitting a token fetches a bounce on the IO dispatcher. Only
 * when that fetch succeeds does it re-run the profile use case and the other use case, then reset
 * the referential store. The caller always gets the original fetch result back.
 */
package bounce.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bounce.BounceOptinCv
import app.profile.fetch.FetchProfileAction
import app.profile2.ReferentialStore
import app.repository.BounceDataSource
import androidx.compose.runtime.mutableStateOf
import app.usecase.resume.FetchBririMexUseCase
import candidate.MySearch as Search2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class BounceOptinCvViewModel(
    bounceId: Int,
    private val bounceRepository: BounceDataSource,
    private val mySearchRepository: ReferentialStore,
    private val fetchMyProfileUseCase: FetchProfileAction,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
    application: Application
    ) : AndroidViewModel(application) {
    val profileState = mutableStateOf(BounceOptinCv())
    val loadingState = mutableStateOf(true)
    val errorState = mutableStateOf(false)
    /**
     * This is built once per view model, but each collector of it starts its own collection of the
     * underlying StateFlow.
     */
    val optinCvIds: Flow<String?> = FirstItemIdFlow(mySearchRepository.observeReferentials())

    // Emits the name of the first job of each search, or null when there is none.
    class FirstItemIdFlow(private val source: StateFlow<Search2>) : Flow<String?> {
        // Wraps the downstream collector so that each Search2 value from the StateFlow is mapped
        // before it is passed on. Because a StateFlow never completes, this collect suspends until
        // the collector is cancelled.
        override suspend fun collect(collector: FlowCollector<String?>) {
            val firstItemId = FirstItemIdCollector(collector)
            source.collect(firstItemId)
        }
        class FirstItemIdCollector(private val collector: FlowCollector<String?>) : FlowCollector<Search2> {
            override suspend fun emit(item: Search2) {
                collector.emit(item.jobs.firstOrNull()?.label)
            }
        }
    }

    /**
     * Returns fetchBounceResult unchanged. A failure skips all three refresh steps, and a success
     * runs them in order before returning.
     */
    suspend fun submitBounceOptinCvRequest(optinCvToken: String): Result<Boolean> = withContext(Dispatchers.IO) {
        val fetchBounceResult = bounceRepository.fetchBounceByToken(optinCvToken)
        fetchBounceResult.onSuccess {
            fetchMyProfileUseCase.invoke()
            fetchBririMexUseCase.invoke()
            // Resets the referential store only after both use cases have been invoked, so the
            // reset comes last in the success path.
            mySearchRepository.reset()
        }
        fetchBounceResult
    }

    init {
        viewModelScope.launch {
            bounceRepository.fetchBounce(bounceId).onSuccess { bounce ->
                profileState.value = bounce
            }.onFailure {
                AppLogger.logError(it, "BounceOptinCv could not be loaded")
                errorState.value = true
            }
            // Cleared after both outcomes, so the screen never stays in its loading state once the
            // fetch returns.
            loadingState.value = false
        }
    }
}
