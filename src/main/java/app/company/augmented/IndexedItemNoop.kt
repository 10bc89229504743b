package app.company.augmented

import kotlin.jvm.internal.Lambda

/** Reads the item at the index and yields no value for it. */
class IndexedItemNoop(
    val keys: List<*>,
    val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Both variants act the same. An index outside keys throws IndexOutOfBoundsException;
        // otherwise the result is always null.
        when (variant) {
            0 -> {
                val index = (p1 as Number).toInt()
                keys[index]
                return null
            }
            else -> {
                val index = (p1 as Number).toInt()
                keys[index]
                return null
            }
        }
    }
}
