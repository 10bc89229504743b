/*
 * A no-op callback object, passed where a click action is required.
 */
package app.notifications2

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
