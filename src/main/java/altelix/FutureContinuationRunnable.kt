/*
 * When run, hands the observed future's outcome to the continuation: cancellation calls D(null),
 * otherwise o receives either Y_2.b of the future or m_2.a of the ExecutionException's cause.
 */
package altelix

import E2.Y_2
import Jc.k
import db.m_2
import java.util.concurrent.ExecutionException
import futures.c_2

class FutureContinuationRunnable<T>(
    val futureToObserve: c_2<T>,
    val continuation: k,
) : Runnable {
    override fun run() {
        if (futureToObserve.isCancelled) {
            continuation.D(null)
        } else {
            try {
                continuation.o(Y_2.b(futureToObserve))
            } catch (exception: ExecutionException) {
                continuation.o(m_2.a(exception.cause!!))
            }
        }
    }
}
