package app.apply.viewmodel

import app.core.LoadResult
import candidate.MyCalreZo as CalreZo
import kotlinx.coroutines.flow.FlowCollector

private class PersonalInfoCollector<T>(
  private val upstream: FlowCollector<T>,
  private val viewModel: ApplyFormViewModel
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val loadResult = value as LoadResult<*>

    if (loadResult is LoadResult.Idle) {
      viewModel.updateCanApply()
    }

    val loadResultPi = loadResult as? LoadResult.Success<*>
    // Idle and every other non-Success result are forwarded as null; only Success carries
    // CalreZo.
    return upstream.emit(loadResultPi?.model as CalreZo? as T)
  }
}
