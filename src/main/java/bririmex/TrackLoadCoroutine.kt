/*
 * Reports the load call-to-action through trackCta with TrackingParam.CTA_LOAD, as a suspend block
 * with no suspension point.
 */
package bririmex

import analytics.trackCta
import com.beldevan.android.tracking.models.TrackingParam
import tracking.ListHistoryTracking

/** Suspend block that reports the load call-to-action. */
class TrackLoadCoroutine(
    arity: Int,
    completion: gb.a_2<*>?
) : ib.i_2(arity, completion as gb.a_2<Any?>?), Function2<Any?, Any?, Any?> {

    override fun e(completion: gb.a_2<*>, value: Any?): gb.a_2<*> {
        return TrackLoadCoroutine(2, completion)
    }

    /**
     * g finishes in one pass, so no label state is kept, and invoke builds a new instance through
     * e for each call.
     */
    override fun g(result: Any?): Any? {
        db.m_2.b(result)
        val tracking = ListHistoryTracking
        trackCta(TrackingParam.CTA_LOAD)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Jc.F_2
        return (e(p2 as gb.a_2<*>, scope) as TrackLoadCoroutine).g(Unit)
    }
}
