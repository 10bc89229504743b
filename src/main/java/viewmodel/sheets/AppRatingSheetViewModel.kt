package viewmodel.sheets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.review.ScheduleInAppReviewDateUseCase

/**
 * Simple view model to allow display of app rating drawer
 * */
class AppRatingSheetViewModel(
    internal val scheduleInAppReviewDateUseCase: ScheduleInAppReviewDateUseCase,
    application: Application,
) : AndroidViewModel(application) {
    /** A dismissed sheet is not shown again before the next review date. */
    fun onDismissed() {
        viewModelScope.launch { ScheduleInAppReviewDateAction(this@AppRatingSheetViewModel).execute() }
    }
}
