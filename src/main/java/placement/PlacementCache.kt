/*
 * Pairs each measured item with its values from the previous pass. measure walks the items held in
 * the holder's first field and reads the cached Entry for each id before rewriting it, so every
 * MeasuredEntry carries both the current and the previous offset and size. Pinned items are then
 * stored for the next pass and all others are dropped.
 */
package placement

import androidx.compose.ui.platform.a_2
import search.ArraySearch
import sparse.LongSparseMap
import sparse.SparseMarkers

/**
 * Keeps the values of each pinned item from the previous pass, keyed by item id, so that
 * [measure] can reuse them on the next pass.
 */
class PlacementCache {
    /**
     * The size is stored unscaled; measure scales it with density.S when it reads the entry back.
     */
    class Entry(@JvmField val offset: Long, @JvmField val size: Long, @JvmField val pinned: Boolean)

    @JvmField
    val entries = LongSparseMap<Entry>()

    fun measure(holder: ServiceHolder, density: a_2): MeasureResult {
        val itemsSize = (holder.first as ArrayList<*>).size
        val measured = LongSparseMap<MeasuredEntry>(itemsSize)
        val items = holder.first as ArrayList<*>
        for (i in 0 until items.size) {
            val lazyMeasuredItem = items[i] as MeasuredItem
            // Look the id up directly; deleted slots count as missing.
            val index = ArraySearch.binarySearch(entries.keys, entries.size, lazyMeasuredItem.id)
            var found: Any? = null
            if (index >= 0) {
                found = entries.values[index]
                if (found === SparseMarkers.DELETED) {
                    found = null
                }
            }
            val cachedEntry = found as Entry?
            val cachedOffset: Long
            val cachedSize: Long
            val cachedIsProvided: Boolean
            // With no previous entry, the previous values equal the current ones (offset and
            // scaledSize), and the provided flag is false.
            if (cachedEntry == null) {
                cachedOffset = lazyMeasuredItem.offset
                cachedSize = lazyMeasuredItem.scaledSize
                cachedIsProvided = false
            } else {
                cachedOffset = cachedEntry.offset
                cachedSize = density.S(cachedEntry.size)
                cachedIsProvided = cachedEntry.pinned
            }
            measured.put(
                lazyMeasuredItem.id,
                MeasuredEntry(
                    lazyMeasuredItem.id,
                    lazyMeasuredItem.offset,
                    lazyMeasuredItem.scaledSize,
                    lazyMeasuredItem.pinned,
                    lazyMeasuredItem.weight,
                    cachedOffset,
                    cachedSize,
                    cachedIsProvided,
                    lazyMeasuredItem.kind,
                    lazyMeasuredItem.history,
                    lazyMeasuredItem.delta,
                    lazyMeasuredItem.origin
                )
            )
            // The update runs after the read, so the lookup always sees the last pass's data. An
            // item that stops being pinned loses its entry, so on its next pass it falls back to
            // its current values.
            if (lazyMeasuredItem.pinned) {
                entries.put(
                    lazyMeasuredItem.id,
                    Entry(lazyMeasuredItem.offset, lazyMeasuredItem.size, lazyMeasuredItem.pinned)
                )
            } else {
                entries.remove(lazyMeasuredItem.id)
            }
        }
        return MeasureResult(measured, holder)
    }
}
