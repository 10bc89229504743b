/*
 * Renders one autocomplete suggestion as full-width tappable text, bolding in black the first
 * case-insensitive match of the current query inside the node's name.
 */
package app.ui.autocomplete2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.referential.ReferentialNode
import app.modifier.clickableOnce
import app.vitae.LocalTypography
import kotlin.math.min

@Composable
fun AutocompleteItem(
    item: ReferentialNode,
    onTap: (ReferentialNode) -> Unit,
    currentQuery: String,
    modifier: Modifier,
) {
    val itemName = item.getName()
    // A result of -1 means the query is absent and nothing is bolded; an empty query matches at 0
    // and gives a zero-length span. For example, name "Paris" and query "ar" give start 1 and end
    // 3.
    val startIndex = itemName.indexOf(currentQuery, ignoreCase = true)
    val annotatedString = buildAnnotatedString {
        append(itemName)
        if (startIndex >= 0) {
            // Clamped so the styled span never runs past the end of the name.
            val endIndex = min(startIndex + currentQuery.length, itemName.length)
            addStyle(
                style = SpanStyle(color = Color.Black, fontWeight = FontWeight.Bold),
                start = startIndex,
                end = endIndex,
            )
        }
    }

    // A tap anywhere on the row passes this node back through onTap.
    Text(
        text = annotatedString, modifier = modifier
            .fillMaxWidth()
            .clickableOnce { onTap(item) }, style = LocalTypography.current.bodyText
    )
}
