/*
 * Suspends on the scroll state's f, passing 0 as its argument.
 */
package app.calrezo

import v.w0_2

suspend fun loadCalreZoCoroutine(scrollState: w0_2) {
    scrollState.f(0)
}
