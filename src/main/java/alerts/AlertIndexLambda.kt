/*
 * Reads params at the numeric argument's int index and returns null for every kind; an
 * out-of-range index throws.
 */
package alerts

class AlertIndexLambda(val params: List<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val index = (p0 as Number).toInt()

            params[index]
            null
        }

        else -> {
            val index = (p0 as Number).toInt()

            params[index]
            null
        }
    }
}
