/*
 * Casts its argument to Long for kind 0 and to String otherwise, then forwards it to target.
 */
package app.milenia.summary

class ValueForwarder(
    val kind: Int,
    val target: Function1<Any?, Unit>
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> target.invoke(p1 as Long)
            else -> target.invoke(p1 as String)
        }
    }
}
