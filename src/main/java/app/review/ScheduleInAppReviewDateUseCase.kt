/*
 * Postpones the in-app review to one day after today and marks the rating message as shown, always
 * returning success.
 */
package app.review

import app.datastore.DataStorage
import java.time.LocalDate

class ScheduleInAppReviewDateUseCase(val dataStorage: DataStorage) {

    suspend operator fun invoke(): Result<Unit> {
        dataStorage.setDidShowAppRatingMessage(true)
        val tommorrow = LocalDate.now().plusDays(1)
        dataStorage.setNextInAppReviewDate(tommorrow)
        return Result.success(Unit)
    }
}
