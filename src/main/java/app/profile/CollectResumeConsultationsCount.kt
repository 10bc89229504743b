/*
 * Mirrors each consultation count into the profile screen state; collecting a StateFlow never
 * completes, so only cancellation ends this.
 */
package app.profile

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

suspend fun collectResumeConsultationsCount(
    consultationsFlow: StateFlow<Int>,
    viewModel: MyProfileHomeViewModel) {
    consultationsFlow.collect {
        viewModel.uiState.update { state ->
            state.copy(newResumesConsultationsCount = it)
        }
    }
}
