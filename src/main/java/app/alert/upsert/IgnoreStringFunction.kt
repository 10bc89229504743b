/*
 * A string callback whose invoke ignores its argument and does nothing.
 */
package app.alert.upsert

class IgnoreStringFunction : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
