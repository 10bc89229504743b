/*
 * Sets loadingState to Loading with the loading message, then returns the fetch use case's Result
 * unchanged.
 */
package app.milenia.summary

import app.R
import kotlinx.coroutines.flow.update

suspend fun loadResumeDataFetch(viewModel: ResumeViewModel): Result<Unit> {
    viewModel.loadingState.update { ScreenState.Loading(R.string.milenia_loading) }
    return viewModel.fetchResumeDataUseCase()
}
