/*
 * Exposes the system clock as a function returning epoch milliseconds.
 */
package time

object TimeProvider {
    @JvmField
    val currentTimeMillis: () -> Long = System::currentTimeMillis
}
