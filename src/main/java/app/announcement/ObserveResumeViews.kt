/*
 * Mirrors the count from the messages repository's event flow into a resume-views prompt on the
 * board, re-evaluating the shared state on every emission.
 */
package app.announcement

import app.prompt.PromptKind
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class ObserveResumeViews(private val viewModel: AnnouncementBoardViewModel) {

    suspend operator fun invoke() {
        viewModel.messagesRepository.eventsFlow.collectLatest { resumeCount ->
            viewModel.mutableState.update { state ->
                if (resumeCount >= 1) {
                    state
                        .withItemAdded(
                            element = PromptKind.ResumeViews(
                                count = resumeCount
                            )
                        )
                } else {
                    state
                        .withItemRemoved(
                            prompt = PromptKind.ResumeViews(
                                count = resumeCount
                            )
                        )
                }
            }
        }
    }
}
