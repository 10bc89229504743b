/*
 * Renders suggestions as a column of tappable text rows. Groups are first flattened to their child
 * items, and each label shows its first case-insensitive match of the query in bold. A tap reports
 * the row's item, never its group.
 */
package app.compose.referential

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * Autocomplete suggestions under a search field: one row per item (a group, as the job autocomplete
 * gives, shows its items), the typed [query] in bold.
 */
@Composable
fun ReferentialSuggestionsList(
    items: List<ReferentialItem>,
    query: String,
    onItemClick: (ReferentialItem) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    backgroundColor: Color = Color.Transparent,
) {
    Column(modifier.fillMaxWidth().background(backgroundColor)) {
        // An item whose children include ReferentialItem entries is replaced by those children,
        // and one without such children stays as itself. So a group with two children gives two
        // rows and no row for the group.
        items.flatMap { group -> group.getChildren().filterIsInstance<ReferentialItem>().ifEmpty { listOf(group) } }.forEach { item ->
            val start = if (query.isBlank()) -1 else item.label.indexOf(query, ignoreCase = true)
            val text = buildAnnotatedString {
                // start is -1 for a blank query or for no match, which gives the plain label.
                // Otherwise the label is split in three: label "Developer" with query "vel" gives
                // start 2, so "De" is plain, "vel" is bold and "oper" is plain.
                if (start < 0) append(item.label) else {
                    append(item.label.substring(0, start))
                    // The bold part is cut from the label, not taken from the query, so it keeps
                    // the label's own casing.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(item.label.substring(start, start + query.length)) }
                    append(item.label.substring(start + query.length))
                }
            }
            // When enabled is false, the rows still show but ignore taps.
            Text(
                text = text,
                style = LocalTypography.current.body,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled) { onItemClick(item) }
                    .padding(vertical = LocalDimensions.current.spacingM)
            )
            // With showDivider, a divider follows every row, the last one included.
            if (showDivider) HorizontalDivider()
        }
    }
}
