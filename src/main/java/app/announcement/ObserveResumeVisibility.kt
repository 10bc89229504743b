/*
 * Shows the CV opt-in prompt only when the resume is hidden, the user is logged in and the stored
 * first-open date lies more than two days back. Session state and resumes are combined, so a
 * change in either re-runs the check, and the first-open date is read again each time.
 */
package app.announcement

import app.prompt.PromptKind
import java.time.LocalDate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal class ObserveResumeVisibility(private val viewModel: AnnouncementBoardViewModel) {

    suspend operator fun invoke() {
        combine(
            flow = viewModel.authenticationRepository.getSessionState(),
            flow2 = viewModel.bririMexRepository.resumes,
            transform = { isLoggedIn, resumes -> isLoggedIn to resumes },
        ).collectLatest { (isLoggedIn, resumes) ->
            val lastDate = viewModel.dataStorage.getFirstOpen()?.toLocalDate()
            // The prompt only shows once the last first opening is more than two days old
            val isSearchOld = (lastDate != null) &&
                    lastDate.isBefore(LocalDate.now().minusDays(2))
            // When resumes has no value, visibility defaults to true, so the prompt stays removed.
            val isVisible = resumes.valueOrNull()?.isResumeVisible ?: true
            viewModel.mutableState.update { state ->
                if (!isVisible && isLoggedIn && isSearchOld) {
                    state.withItemAdded(PromptKind.OptinCv)
                } else {
                    state.withItemRemoved(PromptKind.OptinCv)
                }
            }
        }
    }
}
