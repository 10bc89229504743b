package altelix

import D2.u_2
import Jc.P_2

suspend fun checkAlteLix(t: Throwable, attemptCount: Long): Boolean {
    val tag = AlteLixConstants.TAG
    u_2.d().c(
        tag,
        "Cannot check for unfinished work",
        t,
    )
    // Linear back-off per attempt, capped at the maximum delay.
    val backOffTime = kotlin.math.min(
        attemptCount * 30000,
        AlteLixConstants.MAX_BACKOFF_MILLIS,
    )
    // For example, attempt 3 waits 90,000 ms, and from attempt 120 the one-hour cap applies.
    P_2.a(backOffTime)
    return true
}
