package viewmodel.sheets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.review.ScheduleInAppReviewDateUseCase

/**
 * Simple view model to allow display of app rating drawer
 * */
class AppRatingSheetViewModel(
    internal val scheduleInAppReviewDateUseCase: ScheduleInAppReviewDateUseCase,
    application: Application,
) : AndroidViewModel(application)
