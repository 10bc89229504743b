/*
 * Wraps a single body in a column that scrolls vertically with the given ScrollState and centres
 * its children horizontally; it is invoked as a ColumnScope extension inside the caller's layout.
 */
package app.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BottomSheetSimpleContent(
    private val scrollState: ScrollState,
    private val body: (@Composable ColumnScope.() -> Unit),
) {
    @Composable
    operator fun ColumnScope.invoke(contentPadding: PaddingValues) {
        // contentPadding comes after verticalScroll, so all four sides pad the scrolled content
        // rather than the viewport, and children stack from the top with no gaps.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            body()
        }
    }
}
