/*
 * Invokes the view model's in-app review use case with the given activity.
 */
package app.viewmodel.main

import android.app.Activity

class StartInAppReviewContinuation(
    val viewModel: MainViewModel,
    val activity: Activity,
) {
    suspend operator fun invoke() {
        viewModel.startInAppReviewUseCase(activity)
    }
}
