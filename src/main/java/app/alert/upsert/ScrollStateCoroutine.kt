/*
 * Suspending action that calls f with 0 on the held scroll state.
 */
package app.alert.upsert

import v.w0_2

class ScrollStateCoroutine(
        private val scrollState: w0_2
) {
    suspend operator fun invoke() {
        scrollState.f(0)
    }
}
