/*
 * Suspends while calling the rating view model's review-date scheduling use case.
 */
package viewmodel.sheets

class ScheduleInAppReviewDateAction(private val viewModel: AppRatingSheetViewModel) {

    suspend fun execute() {
        viewModel.scheduleInAppReviewDateUseCase()
    }
}
