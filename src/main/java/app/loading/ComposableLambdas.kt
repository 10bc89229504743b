/*
 * Shared no-op composable lambdas, one taking nothing and one ignoring a Throwable and a String.
 */
package app.loading

import androidx.compose.runtime.Composable

internal object ComposableLambdas {
    val SkippableContentLambda: @Composable () -> Unit = {}

    val ErrorContentLambda: @Composable (Throwable, String) -> Unit = { _, _ -> }
}
