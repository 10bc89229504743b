/*
 * Adapts a Play services task completion callback to a suspended coroutine. A failed task resumes
 * the continuation with FcmTokenRefreshException, and a successful one resumes it with the task's
 * result.
 */
package app.session

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.beldevan.android.exception.fcm.FcmTokenRefreshException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FcmTokenRefreshListener<TResult>(
    private val continuation: Continuation<TResult>
) : OnCompleteListener<TResult> {

    override fun onComplete(refreshTask: Task<TResult>) {
        if (!refreshTask.isSuccessful) {
            continuation.resumeWithException(FcmTokenRefreshException())
        } else {
            continuation.resume(refreshTask.result)
        }
    }
}
