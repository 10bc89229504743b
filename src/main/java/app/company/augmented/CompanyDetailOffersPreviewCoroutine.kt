package app.company.augmented

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import u.l_2

// Brings the list back to its first item, then moves the pager to the page at index 1
suspend fun CompanyDetailOffersPreviewCoroutine(
    pagerState: PagerState,
    scrollState: LazyListState,
) {
    scrollState.f(0)
    // Runs only after the list call returns, because calls in one coroutine run in sequence.
    pagerState.f(
        1,
        l_2.c(7, null)
    )
}
