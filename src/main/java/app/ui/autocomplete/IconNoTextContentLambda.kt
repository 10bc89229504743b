/*
 * Wraps IconNoTextContent as a composable lambda value for content slots.
 */
package app.ui.autocomplete

import androidx.compose.runtime.Composable

val IconNoTextContentLambda: @Composable () -> Unit = {
    IconNoTextContent()
}
