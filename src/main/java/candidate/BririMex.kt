/*
 * Pairs a résumé visibility flag with the list of résumés.
 */
package candidate

import resume.Resume

data class BririMex(
    val isResumeVisible: Boolean,
    val resumes: List<Resume>,
)
