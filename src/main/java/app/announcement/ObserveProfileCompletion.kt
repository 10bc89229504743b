/*
 * Keeps the announcement board's profile prompts in step with the profile flow, choosing per
 * emission between a percentage prompt and a congratulations prompt. Each branch removes one of
 * the two and adds the other inside a single update of the shared view-model state, and
 * collectLatest drops work for a profile that a newer one has replaced.
 */
package app.announcement

import app.prompt.PromptKind
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class ObserveProfileCompletion(private val viewModel: AnnouncementBoardViewModel) {

    suspend operator fun invoke() {
        viewModel.myProfileRepository.getProfileFlow().collectLatest { profile ->
            val completion = profile.valueOrNull()?.profileCompletionPercentage ?: 0
            viewModel.mutableState.update { state ->
                val completed = profile.valueOrNull()?.isCompleteCurrentSearch ?: false
                // For example, 80 percent with isCompleteCurrentSearch true shows
                // ProfileCompletion(80), while 100 percent or a false flag takes the
                // congratulations branch.
                if (completion != 100 && completed) {
                    state
                        .withItemRemoved(
                            PromptKind.ProfileCompleteCongratulations
                        )
                        .withItemAdded(
                            element = PromptKind.ProfileCompletion(
                                percentage = completion
                            )
                        )
                } else {
                    state
                        .withItemRemoved(
                            prompt = PromptKind.ProfileCompletion(
                                percentage = completion
                            )
                        )
                        .withItemAdded(
                            element = PromptKind.ProfileCompleteCongratulations
                        )
                }
            }
        }
    }
}
