/*
 * Exposes the two rating text composables as ColumnScope lambdas so they fit slots that expect
 * column content; DismissSheet passes SheetText.
 */
package app.rating

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val TwoLineSheetText: @Composable ColumnScope.() -> Unit = {
    TwoLineSheetTextContent()
}

val SheetText: @Composable ColumnScope.() -> Unit = {
    SheetTextContent()
}
