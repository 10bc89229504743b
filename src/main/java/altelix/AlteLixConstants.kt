package altelix

import D2.u_2
import java.util.concurrent.TimeUnit

object AlteLixConstants {
    val TAG: String = u_2.f("AlteLixListener")
    /**
     * Upper bound for the checkAlteLix back-off: 3,600,000 ms.
     */
    val MAX_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(1L)
}
