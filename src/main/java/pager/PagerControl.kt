/*
 * Draws a tab row bound to a pager. The selected tab follows pagerState.currentPage, so swiping
 * also moves the selection. A tap animates the pager to that page.
 */
package pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/** One tab per title, selecting the pager's current page; a tap scrolls the pager to that page. */
@Composable
fun PagerControl(titles: List<String>, pagerState: PagerState, modifier: Modifier) {
    // Scroll animations are suspending, so taps launch them in this composition-bound scope, which
    // is cancelled when the row leaves composition.
    val scope = rememberCoroutineScope()
    TabRow(selectedTabIndex = pagerState.currentPage, modifier = modifier) {
        // A tab's index is its page number, so the titles must follow page order.
        titles.forEachIndexed { index, title ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(title) }
            )
        }
    }
}
