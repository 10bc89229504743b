/*
 * Wraps a flow collector so that each LoadResult is passed on as its Resumes model, or as null
 * when it is not a Success. An Idle result also starts a resume fetch.
 */
package app.apply.viewmodel

import app.core.LoadResult
import candidate.Resumes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class ResumeCollector<T>(
  private val upstream: FlowCollector<T>,
  private val viewModel: ApplyFormViewModel
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Every emitted value must be a LoadResult; any other type throws ClassCastException.
    val loadResult = value as LoadResult<*>

    // Fetch the resumes in a separate scope; the result is not awaited here
    if (loadResult is LoadResult.Idle) {
      // The new scope has no parent job, so cancelling this collection does not cancel the fetch.
      CoroutineScope(Dispatchers.Default).launch {
        viewModel.fetchResumesUseCase()
      }
    }
    val loadResultR = loadResult as? LoadResult.Success<*>
    return upstream.emit(loadResultR?.model as Resumes? as T)
  }
}
