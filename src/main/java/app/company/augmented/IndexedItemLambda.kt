/*
 * Reads the index from the Number argument, takes rows[index] and passes both to block, cast to
 * IndexedFunction when variant is 0 and to PositionalFunction for any other value; an index
 * outside rows throws.
 */
package app.company.augmented

import app.indexed.IndexedFunction
import app.positional.PositionalFunction
import kotlin.jvm.internal.Lambda

/** Applies the wrapped function to an index and the item at that index. */
class IndexedItemLambda(
    val variant: Int,
    val rows: List<*>,
    val block: Function2<*, *, *>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val index = (p1 as Number).toInt()
                val item = rows[index]
                return (block as IndexedFunction).invoke(index, item)
            }
            else -> {
                val index = (p1 as Number).toInt()
                val item = rows[index]
                return (block as PositionalFunction).invoke(index, item)
            }
        }
    }
}
