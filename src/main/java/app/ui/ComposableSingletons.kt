package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.content.AppContent

/**
 * A single object holds the lambda, so every composition reuses one instance.
 */
internal object ComposableSingletons {
    // Skips the content when its inputs are unchanged and the composer allows skipping.
    val appContent: ComposableLambda = composableLambdaInstance(1712524401, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passing 0 as the changed flags gives AppContent no known-unchanged inputs.
            AppContent(composer, 0)
        }
    }
}
