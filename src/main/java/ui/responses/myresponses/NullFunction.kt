/*
 * Ignores its argument and returns null for every value.
 */
package ui.responses.myresponses

object NullFunction: (Any) -> Any? {
    override fun invoke(value: Any): Any? = null
}
