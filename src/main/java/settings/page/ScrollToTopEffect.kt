/*
 * Animates a scroll state back to offset 0, suspending until the animation ends.
 */
package settings.page

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToTop(scrollState: ScrollState) {
    scrollState.animateScrollTo(0)
}
