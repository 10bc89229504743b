/*
 * Holds one shared composable lambda that renders PreviewContent, reused as button content.
 */
package app.onboarding3

import androidx.compose.runtime.Composable

object PreviewHolder {
    val previewLambda: @Composable () -> Unit = { PreviewContent() }
}
