/*
 * Callable wrapper that runs the view model's in-app review use case for one given activity.
 */
package app.search.vm

import android.app.Activity

class StartInAppReviewJob(
    private val viewModel: SearchResultViewModel,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        viewModel.startInAppReviewUseCase(activity)
    }
}
