/*
 * Passes listState and 0 to w0_2.f whenever it runs; scope is unused.
 */
package app.milenia.summary

import v.w0_2

class ScrollToTopCoroutine(
    val listState: w0_2
) : suspend (Jc.F_2) -> Unit {
    override suspend fun invoke(scope: Jc.F_2) {
        w0_2.f(listState, 0)
    }
}
