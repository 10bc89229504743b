/*
 * Serves as several listener types, with kind and target deciding the behaviour. A failure always
 * reports GoogleRetrieveServerAuthCodeException to an ErrorCallback target. A success with kind 1
 * handles a FirebaseMessaging target, and any other kind forwards the result to a
 * LocationCallback.
 */
package app.account

import app.offers.detail.LocationCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.K_2
import com.beldevan.android.exception.google.GoogleRetrieveServerAuthCodeException

class TaskCallback(private val kind: Int, private val target: Any) : l4.c_2, l4.d_2<Any?>, s0.i_2 {

    /**
     * Clamps into target.e..target.f before calling target.n.d, so a range of 0..1 turns 1.5 into
     * 1.0.
     */
    override fun d(value: Double): Double {
        target as s0.o_2
        val clamped = value.coerceIn(target.e, target.f)
        return target.n.d(clamped)
    }

    override fun onFailure(e: Exception) {
        (target as SignAndRetrieveCoroutine.ErrorCallback).invoke(GoogleRetrieveServerAuthCodeException())
    }

    override fun onSuccess(result: Any?) {
         when (kind) {
            1 -> {
                target as FirebaseMessaging
                result as K_2

                val isFcmEnabled = target.f.a() &&
                        result.h.a() != null

                // result.f(0) runs only when both checks pass and result.g, read under result's
                // lock, is false.
                if (isFcmEnabled) {
                    val syncScheduled = synchronized(result) { result.g }
                    if (!syncScheduled) {
                        result.f(0)
                    }
                }
            }
            else -> {
                (target as LocationCallback).invoke(result)
            }
        }

    }
}
