package app.syvatia

import Jc.F_2

// Reports the current page and its item to the page change listener.
public class PagerItemInvokeLambda
public constructor(val onPageChange: ((Any?, Int) -> Unit)?,

val items: List<Any?>,

val pagerState: G.b_2) : suspend (F_2) -> Unit {
    override suspend fun invoke(p1: F_2) {
        // A null listener makes this a no-op; otherwise the current page must be a valid index
        // into items.
        val function: ((Any?, Int) -> Unit)? = onPageChange
        if (function != null) {
            val state: G.W_2 = pagerState
            (function)(items[state.i()], state.i())
        }

    }
}
