/*
 * Draws one tappable resume row and, between rows, a padded divider. A tap on the row sends the
 * resume's id to `onSelect`.
 */
package bririmex

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material3.HorizontalDivider
import resume.Resume as ResumeItem
import app.modifier.clickableOnceWithLabel as clickableItem
import app.vitae.LocalDimensions as LocalVitaeDimensions

@Composable
internal fun ResumeItemContent(
    resume: ResumeItem,
    index: Int,
    resumes: List<ResumeItem>,
    onSelect: (Int?) -> Unit
) {
    // Keying on `onSelect` and `resume` keeps the same `ResumeSelectAction` across recompositions
    // and replaces it only when either key changes.
    val onClick = remember(onSelect, resume) { ResumeSelectAction(onSelect, resume) }
    ResumeRow(
        resume = resume,
        modifier = Modifier.clickableItem(null, onClick)
    )
    // No divider after the last resume
    if (index < resumes.lastIndex) {
        // With three resumes `lastIndex` is 2, so only indexes 0 and 1 get a divider.
        HorizontalDivider(modifier = Modifier.padding(vertical = LocalVitaeDimensions.current.spacingL))
    }
}
