/*
 * Form values for one training entry; every field except ongoing may be null, so a new entry
 * starts empty.
 */
package app.resume.training

import java.time.LocalDate

data class ResumeTrainingCompletionState(
    val id: Long? = null,
    val title: String? = null,
    val organizationName: String? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val qualification: String? = null,
    val location: String? = null,
    val ongoing: Boolean = false
)
