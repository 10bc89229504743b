/*
 * Puts four file-level composable lambdas behind one object, so callers outside these files can
 * reach the share icon and the three resume list texts through a single name.
 */
package bririmex

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable contents used by the resume screens.
object ComposableLambdas {
    /**
     * Each property refers to the same lambda value as the internal val it names; no new lambda is
     * created.
     */
    val contentIconLambda: @Composable () -> Unit = IconContentLambda

    val titleTextLambda: @Composable LazyItemScope.() -> Unit = TitleTextItemLambda

    val bodyTextLambda: @Composable LazyItemScope.() -> Unit = BodyTextItemLambda

    val paddedTextLambda: @Composable LazyItemScope.() -> Unit = PaddedTextItemLambda
}
