package app.syvatia

import Jc.F_2
import app.state.StateReader

// Observes the pager state and scrolls to every page it reports.
public class PagerScrollSuspend
public constructor(val pagerState: G.b_2) : suspend (F_2) -> Unit {
    override suspend fun invoke(p1: F_2) {
        // Each value read through StateReader from the pager state is handed to
        // PagerScrollCollector, which scrolls to it.
        B0.d_2.H(StateReader(1, pagerState)).e(PagerScrollCollector(pagerState))
    }
}
