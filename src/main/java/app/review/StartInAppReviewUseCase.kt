/*
 * Suspends the caller until the Play review request and flow finish. ReviewFlowListener receives
 * this use case so it can launch the flow through manager and update dataStorage.
 */
package app.review

import android.app.Activity
import app.datastore.DataStorage
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.suspendCoroutine

class StartInAppReviewUseCase(
    val manager: ReviewManager,
    val dataStorage: DataStorage
) {

    /**
     * Launch in-App review
     */
    suspend operator fun invoke(activity: Activity) =
        suspendCoroutine { continuation ->
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewFlowListener(this, activity, continuation))
        }
}
