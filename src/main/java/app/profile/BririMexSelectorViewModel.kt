/*
 * Exposes the repository's resumes flow as screen state and starts one fetch through the use case
 * when the view model is created.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoadResult
import app.profile2.BririMexRepository
import app.usecase.resume.FetchBririMexUseCase
import candidate.BririMex as Resumes
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BririMexSelectorViewModel(
    private val bririMexRepository: BririMexRepository,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
    application: Application
) : AndroidViewModel(application) {

    val resumesState: StateFlow<LoadResult<Resumes>> = bririMexRepository.resumes

    init {
        // Runs in viewModelScope, so clearing the view model cancels the fetch; its return value
        // is ignored and outcomes appear only through resumesState.
        viewModelScope.launch {
            fetchBririMexUseCase()
        }
    }
}
