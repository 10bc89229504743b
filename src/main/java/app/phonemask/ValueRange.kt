/*
 * Holds a length cap and Long from/to bounds, each defaulting to its widest value.
 */
package app.phonemask

class ValueRange(
    val length: Int = Int.MAX_VALUE,
    val from: Long = Long.MIN_VALUE,
    @Suppress("unused")
    val to: Long = Long.MAX_VALUE
)
