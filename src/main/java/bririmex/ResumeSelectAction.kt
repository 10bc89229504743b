/*
 * A click handler that passes the captured resume's id to `onSelect` each time it is invoked.
 */
package bririmex

import resume.Resume as ResumeItem

internal class ResumeSelectAction(
    private val onSelect: (Int?) -> Unit,
    private val resume: ResumeItem
) : () -> Unit {
    override fun invoke() {
        onSelect(resume.id)
    }
}
