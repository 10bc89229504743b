/*
 * Packs several small no-argument functions into one class: id picks the branch in invoke, and
 * type holds the one captured object, which each branch casts to the kind it needs. The branches
 * read or derive a value from state holders, resolve an anchored drag target, build a drag spec,
 * map a progress ratio to 1.0 or 0.3, run an action, or list a connection's peer certificates. Id
 * 0 only throws. A type that doesn't match the id's cast fails at that cast.
 */
package app.work

import actions.Action
import anchors.AnchoredState
import anchors.DragMode
import anchors.DragSpec
import androidx.work.Worker
import computed.ComputedValue
import connection.Connection
import controls.ControlState
import converters.StateConverters
import holders.ValueHolder
import progress.ProgressState
import state.StateHolder
import java.security.cert.Certificate
import java.security.cert.X509Certificate

class LambdaDispatch(
    @JvmField val id: Int,
    @JvmField val type: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                type as Worker
                throw IllegalStateException(
                    "Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`",
                )
            }
            1 -> return ((type as StateHolder<*>).value as () -> Any?).invoke() as ComputedValue
            2 -> return StateConverters.convert(type as ControlState)
            3 -> return (type as ValueHolder).inner.value
            4 -> {
                val anchoredState = type as AnchoredState
                // Cases 4 and 7 differ only in anchors() versus anchorMap(). A pending target wins
                // outright. Otherwise a NaN offset falls back to the current value, and a non-NaN
                // offset that has moved off the current anchor's position picks the closest anchor
                // in the direction of the move. Example: current anchor at 100 and offset 140 give
                // 100 < 140, so closestAnchor(140, true) is used; if it returns null, the current
                // value is kept.
                var elvis = anchoredState.pendingTarget.value
                if (elvis == null) {
                    val e = anchoredState.offsetState.floatValue()
                    if (!e.isNaN()) {
                        elvis = anchoredState.currentValue.value
                        val anchors = anchoredState.anchors()
                        val last = anchors.positionOf(elvis)
                        if (last != e && !last.isNaN()) {
                            elvis = if (last < e) {
                                anchors.closestAnchor(e, true) ?: elvis
                            } else {
                                anchors.closestAnchor(e, false) ?: elvis
                            }
                        }
                    } else {
                        elvis = anchoredState.currentValue.value
                    }
                }
                return elvis
            }
            5 -> return DragSpec(DragMode.Default, type as (Any?) -> Any?)
            6 -> {
                val progress = type as ProgressState
                // Example: current 50 of total 100 gives 0.5 and so 0.3. A total of 0 gives
                // Infinity for a positive current, hence 1.0, while 0/0 is NaN, which fails the
                // comparison and gives 0.3.
                return if (progress.current() / progress.totalState.floatValue() >= 1.0f) 1.0f else 0.3f
            }
            7 -> {
                val anchoredState = type as AnchoredState
                var elvis = anchoredState.pendingTarget.value
                if (elvis == null) {
                    val e = anchoredState.offsetState.floatValue()
                    if (!e.isNaN()) {
                        elvis = anchoredState.currentValue.value
                        val anchors = anchoredState.anchorMap()
                        val last = anchors.positionOf(elvis)
                        if (last != e && !last.isNaN()) {
                            elvis = if (last < e) {
                                anchors.closestAnchor(e, true) ?: elvis
                            } else {
                                anchors.closestAnchor(e, false) ?: elvis
                            }
                        }
                    } else {
                        elvis = anchoredState.currentValue.value
                    }
                }
                return elvis
            }
            8 -> {
                val action = type as Action
                action.perform()
                return Unit
            }
            else -> return ((type as Connection).handshake!!.peerCertificates() as Iterable<Certificate>)
                .map { it as X509Certificate }
        }
    }
}
