/*
 * Runs the resume fetch through runWithMinimumDuration with 500L, then updates loadingState: a
 * network error and any other failure get different message ids, and success sets SuccessState.
 */
package app.milenia.summary

import app.R
import kotlinx.coroutines.flow.update

suspend fun loadResumeDataCoroutine(viewModel: ResumeViewModel) {
    val loadingResult = runWithMinimumDuration(500L) { loadResumeDataFetch(viewModel) }
    val thr = loadingResult.exceptionOrNull()
    if (thr != null) {
        val err = if (isNetworkError(thr)) {
            R.string.profile_global_display_error_network
        } else {
            R.string.milenia_unable_to_load_resume
        }
        viewModel.loadingState.update { ScreenState.Error(thr, messageError = err) }
    }
    if (loadingResult.isSuccess) {
        viewModel.loadingState.update { ScreenState.SuccessState }
    }
}
