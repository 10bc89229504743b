/*
 * Calls the suspending block with the stored position whenever it is invoked.
 */
package alerts

import Jc.F_2

class AlertVisibilityCoroutine(
    val block: suspend (Int?) -> Boolean,
    val position: Int?,
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        block(position)
    }
}
