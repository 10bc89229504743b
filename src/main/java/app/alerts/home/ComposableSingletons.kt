/*
 * Keeps a single reusable composable lambda, under a fixed key and untracked, that renders
 * IconTextContent.
 */
package app.alerts.home

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons {

    @JvmField
    val composableLambda: ComposableLambda = composableLambdaInstance(
        key = -1908078536,
        tracked = false,
        block = IconTextContent,
    )
}
