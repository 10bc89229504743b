/*
 * Lays out ReferentialItems as small primary selectable tags in a wrapping row. A tag's selection
 * comes from its membership in a second list, and each tap reports the tapped item.
 */
package app.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vitae.LocalDimensions
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.components.tags.HWTagStyle

/** Wrapping row of selectable tags, one per item of [tags]; a tag is selected when [referential] holds it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderTagFlow(
    modifier: Modifier?,
    tags: List<ReferentialItem>,
    referential: List<ReferentialItem>,
    onTagClick: (ReferentialItem) -> Unit,
) {
    // A null modifier falls back to the plain Modifier.
    FlowRow(
        modifier ?: Modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
    ) {
        // Tags keep the order of tags. Selection uses contains, so an item equal to the tag must
        // be in referential. The row never changes selection itself: the caller has to update
        // referential from onTagClick.
        tags.forEach { tag ->
            drawSelectableTagWithDefaults(
                text = tag.label,
                isSelected = referential.contains(tag),
                isClickable = true,
                tagStyle = HWTagStyle.S_PRIMARY,
                onClick = { onTagClick(tag) },
            )
        }
    }
}
