/*
 * Provides the close icon as a composable lambda used as a top bar button's content.
 */
package app.evrilio

import androidx.compose.runtime.Composable

internal val closeIcon = @Composable { CloseIconContent() }
