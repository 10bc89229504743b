/*
 * Turns the Play review API's two callbacks into a single resumption of a suspended caller. A
 * successful review-info request launches the review flow on the given activity. When that flow
 * completes, the nested listener clears the next review date, marks the rating message as shown,
 * and then resumes. A failed request is logged and resumes the caller with its exception.
 */
package app.review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.AppLogger

class ReviewFlowListener(
    private val useCase: StartInAppReviewUseCase,
    private val activity: Activity,
    private val continuation: Continuation<Unit>
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            val reviewInfo = request.result
            val flow = useCase.manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(ReviewRequestCompleteListener(useCase, continuation))
        } else {
            // There was some problem, log or handle the error code.
            val e = request.exception as ReviewException
            AppLogger.logError(e)
            continuation.resumeWithException(e)
        }
    }

    class ReviewRequestCompleteListener(
        private val useCase: StartInAppReviewUseCase,
        private val continuation: Continuation<Unit>)
        : OnCompleteListener<Void> {
        override fun onComplete(request: Task<Void>) {
            // The flow has finished. No matter the result, we continue our app flow.
            CoroutineScope(Dispatchers.IO).launch {
                useCase.dataStorage.setNextInAppReviewDate(null)
                useCase.dataStorage.setDidShowAppRatingMessage(true)
                continuation.resume(Unit)
            }
        }
    }
}
