/*
 * Suspend wrapper that calls its owner and ignores the coroutine scope it is given.
 */
package bririmex

import kotlinx.coroutines.CoroutineScope

internal class BririMexSuspendLambda(
    private val owner: D.H_2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.f(0)
    }
}
