/*
 * Draws one primary-style tag per string in list order, duplicates included, and an empty list
 * draws nothing.
 */
package app.bounce.selvenix

import androidx.compose.runtime.Composable
import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
internal fun StringTagsRow(tags: List<String>) {
    for (tag in tags) {
        drawSelectableTagWithDefaults(tag, tagStyle = HWTagStyle.S_PRIMARY)
    }
}
