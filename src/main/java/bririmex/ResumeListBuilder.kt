/*
 * A function object that fills a lazy list with one `ResumeItemContent` per resume. It passes the
 * whole list to each item, which uses it to decide on its divider.
 */
package bririmex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import resume.Resume as ResumeItem

internal class ResumeListBuilder(
    private val onSelect: (Int?) -> Unit,
    private val items: List<ResumeItem>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(items) { index, resume ->
            ResumeItemContent(resume, index, items, onSelect)
        }
    }
}
