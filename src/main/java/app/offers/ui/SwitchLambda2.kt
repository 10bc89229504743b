/*
 * Runs one of several unrelated one-argument actions chosen by kind on a single stored target. The
 * actions cover opening a snapshot and recording its id, finding an item's index by key,
 * forwarding a drag delta, comparing strings and mapping a packed value to a packed offset. The
 * secondary constructor fixes kind 3 for a plain function target.
 */
package app.offers.ui

import geometry.PackedOffset
import geometry.PackedSize
import lazylayout.ItemProvider
import lazylayout.ItemSemanticsNode
import snapshots.IdSet
import snapshots.SnapshotHandle
import snapshots.SnapshotRegistry
import textui.DragHandler
import uibase.PointerChange
import uibase.positionDelta
import units.packInts

internal class SwitchLambda2(
    private val kind: Int,
    private val target: Any,
) : Function1<Any, Any?> {
    constructor(function: Function1<*, *>) : this(kind = 3, target = function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            3 -> {
                val element = p1 as IdSet

                // Maps the id set to a snapshot handle first, so if the mapping throws, no id is
                // recorded.
                val mapped = (target as (IdSet) -> SnapshotHandle)(element)

                synchronized(SnapshotRegistry.lock) {
                    // Adds the new handle's id to the registry's open ids while holding the
                    // registry lock, then returns the handle.
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.including(mapped.id())
                }

                mapped
            }
            0 -> {
                val key = (p1 as Number).toInt()
                val list = target as List<*>
                list[key]
                null
            }

            1 -> {
                val state = target as ItemSemanticsNode
                // Fetches the item provider fresh on each call, so the search uses the current
                // item count.
                val kind = state.itemProviderLambda.invoke() as ItemProvider
                val size = kind.itemCount()

                var foundIndex = -1
                var i = 0

                // Linear scan for the first index whose key equals the argument. Example: keys a,
                // b, b searched for b give 1; a key that is not found gives -1.
                while (i < size) {
                    if (kind.keyAt(i) == p1) {
                        foundIndex = i
                        break
                    }
                    i++
                }

                foundIndex
            }

            2 -> {
                val holder = p1 as PointerChange
                // Computes the pointer's position delta with false as the second argument, passes
                // it to the drag handler, and then consumes the change.
                val isExported = positionDelta(holder, false)
                (target as DragHandler).onDelta(isExported)
                holder.consume()
                Unit
            }

            4 -> {
                val a = p1 as String
                val b = target as String
                // Content equality of the argument string and the stored string.
                a == b
            }

            else -> {
                val composer = p1 as PackedSize

                // Takes the upper 32 bits of the packed size as an Int and passes it to the target
                // function.
                val currentPackedId = (composer.packedValue shr 32).toInt()

                val index = (target as Function1<Int, Number>)
                    .invoke(currentPackedId).toInt()

                // Packs the function's result with 0 into an offset; for example, if the target
                // returns 40, the result packs 40 and 0.
                PackedOffset(packInts(index, 0))
            }
        }
    }
}
