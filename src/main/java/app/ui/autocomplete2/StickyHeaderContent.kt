/*
 * Draws a section header as the node's uppercased name on a filled rectangular background with
 * large vertical padding. Taps are handled only when showHeader is true, and then the header node
 * itself goes to onHeaderClick. When showHeader is false the text is still shown but does nothing
 * on tap.
 */
package app.ui.autocomplete2

import app.referential.ReferentialNode
import app.vitae.VitaeDefaults
import app.vitae.VitaeTypographyDefaults
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.modifier.clickableOnce

class StickyHeaderContent(
    private val showHeader: Boolean,
    private val onHeaderClick: (ReferentialNode) -> Unit,
    private val header: ReferentialNode,
    private val backgroundColor: Color,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The click handler sits on the text, not on the Column, so the padded band around it is
        // not tappable.
        val headerModifier = Modifier
            .fillMaxWidth()
            .then(
                if (showHeader) Modifier.clickableOnce { onHeaderClick(header) } else Modifier
            )
        // Background is applied before padding, so the color also fills the padded space above and
        // below the text.
        Column(
            modifier = Modifier
                .background(color = backgroundColor, shape = RectangleShape)
                .padding(vertical = VitaeDefaults.default.current.spacingL),
        ) {
            // Kotlin's uppercase() ignores the device locale, so "île" always shows as "ÎLE".
            Text(
                text = header.name.uppercase(),
                modifier = headerModifier,
                style = VitaeTypographyDefaults.default.current.sectionHeader,
            )
        }
    }
}
